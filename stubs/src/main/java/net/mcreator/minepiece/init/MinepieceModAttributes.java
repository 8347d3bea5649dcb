// Stand-in for net.mcreator.minepiece.init.MinepieceModAttributes (host stand-in: called members only).
package net.mcreator.minepiece.init;

import net.mcreator.minepiece.MinepieceStandIn;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MinepieceModAttributes {
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, MinepieceStandIn.MODID);

	public static final RegistryObject<Attribute> ARMAMENT_HAKI_LEVEL = attribute("armament_haki_level", 100);
	public static final RegistryObject<Attribute> OBSERVATION_HAKI_LEVEL = attribute("observation_haki_level", 100);
	/** Which body a Mine Piece entity is drawn with (0 normal, 1 hybrid, 2 beast...). */
	public static final RegistryObject<Attribute> FORM = attribute("form", 10);
	/** The animation group and variant Mine Piece's PlayAnimationProcedure plays (groups are negative). */
	public static final RegistryObject<Attribute> ANIMATION_1 = REGISTRY.register("animation_1",
			() -> new RangedAttribute("attribute." + MinepieceStandIn.MODID + ".animation_1", 0, -100, 100).m_22084_(true));
	public static final RegistryObject<Attribute> ANIMATION_2 = attribute("animation_2", 100);

	private static RegistryObject<Attribute> attribute(String name, double max) {
		return REGISTRY.register(name, () -> new RangedAttribute("attribute." + MinepieceStandIn.MODID + "." + name, 0, 0, max).m_22084_(true));
	}
}
