// Stand-in for net.minecraft.world.entity.Mob (host stand-in: called members only).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
	public Mob(EntityType<? extends Mob> type, Level level) {
		super(type, level);
	}

	private boolean noAi;

	/** setNoAi (the host's mobs have no AI to stop: only kept) */
	public void m_21557_(boolean noAi) {
		this.noAi = noAi;
	}
}
