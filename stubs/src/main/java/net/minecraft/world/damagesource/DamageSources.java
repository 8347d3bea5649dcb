// Stand-in for net.minecraft.world.damagesource.DamageSources (host stand-in: called members only).
// Sources are built on the damage types of the level's registry; a vanilla type the registry stand-in
// lacks is used as a direct holder of the same id.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	private final RegistryAccess registryAccess;

	public DamageSources(RegistryAccess registryAccess) {
		this.registryAccess = registryAccess;
	}

	private Holder<DamageType> type(ResourceKey<DamageType> key) {
		try {
			return registryAccess.m_175515_(Registries.f_268580_).m_246971_(key);
		} catch (RuntimeException missing) {
			// When the registry lacks the key, the game throws; this builds a direct holder named
			// by the key's path with exhaustion 0.1, which may not match the game's type
			// (player_attack's message id there is player).
			return Holder.direct(new DamageType(key.m_135782_().m_135815_(), 0.1F));
		}
	}

	public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) {
		return new DamageSource(type(key), direct, causing);
	}

	public DamageSource generic() {
		return source(DamageTypes.GENERIC, null, null);
	}

	public DamageSource m_269264_() {
		return generic();
	}

	public DamageSource genericKill() {
		return source(DamageTypes.GENERIC_KILL, null, null);
	}

	public DamageSource fall() {
		return source(DamageTypes.FALL, null, null);
	}

	public DamageSource magic() {
		return source(DamageTypes.MAGIC, null, null);
	}

	public DamageSource indirectMagic(Entity direct, Entity causing) {
		return source(DamageTypes.INDIRECT_MAGIC, direct, causing);
	}

	public DamageSource playerAttack(Player player) {
		return source(DamageTypes.PLAYER_ATTACK, player, player);
	}

	public DamageSource m_269075_(Player player) {
		return playerAttack(player);
	}

	public DamageSource mobAttack(LivingEntity mob) {
		return source(DamageTypes.MOB_ATTACK, mob, mob);
	}
}
