// Stand-in for net.mcreator.minepiece.init.MinepieceModParticleTypes (host stand-in: called members only).
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.MinepieceStandIn;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, MinepieceStandIn.MODID);

	public static final RegistryObject<SimpleParticleType> PARTICLE_SLASH = particle("particle_slash");
	public static final RegistryObject<SimpleParticleType> PARTICLE_THUNDER_BLUE = particle("particle_thunder_blue");
	public static final RegistryObject<SimpleParticleType> PARTICLE_GRAVITY = particle("particle_gravity");
	public static final RegistryObject<SimpleParticleType> PARTICLE_LIGHT_LARGE = particle("particle_light_large");
	public static final RegistryObject<SimpleParticleType> PARTICLE_THUNDER_BLACK = particle("particle_thunder_black");
	public static final RegistryObject<SimpleParticleType> PARTICLE_THUNDER_DARK_BLUE = particle("particle_thunder_dark_blue");
	public static final RegistryObject<SimpleParticleType> PARTICLE_SHOCKWAVE = particle("particle_shockwave");
	public static final RegistryObject<SimpleParticleType> PARTICLE_BROKEN_GLASS = particle("particle_broken_glass");
	public static final RegistryObject<SimpleParticleType> PARTICLE_BIG_SMOKE = particle("particle_big_smoke");
	public static final RegistryObject<SimpleParticleType> PARTICLE_DARK = particle("particle_dark");
	public static final RegistryObject<SimpleParticleType> PARTICLE_LIGHT_SMALL = particle("particle_light_small");
	public static final RegistryObject<SimpleParticleType> PARTICLE_FLAME = particle("particle_flame");
	public static final RegistryObject<SimpleParticleType> PARTICLE_FIRE_SPARK = particle("particle_fire_spark");

	private static RegistryObject<SimpleParticleType> particle(String name) {
		// Passing false leaves these particles under the client's particle limit, as the
		// override-limiter flag is off.
		return REGISTRY.register(name, () -> new SimpleParticleType(false));
	}
}
