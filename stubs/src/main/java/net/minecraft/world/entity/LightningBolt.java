// Stand-in for net.minecraft.world.entity.LightningBolt (host stand-in: called members only).
// A bolt lives a couple of ticks and then goes; it neither burns nor hurts (no fire or weather here).
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
	private int life = 2;
	private boolean visualOnly;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	/** setVisualOnly */
	public void m_20874_(boolean visualOnly) {
		this.visualOnly = visualOnly;
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		if (--life < 0)
			discard();
	}
}
