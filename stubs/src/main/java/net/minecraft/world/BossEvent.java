// Stand-in for net.minecraft.world.BossEvent (host stand-in: called members only).
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
	public enum BossBarColor { PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE }

	public enum BossBarOverlay { PROGRESS, NOTCHED_6, NOTCHED_10, NOTCHED_12, NOTCHED_20 }

	protected Component name;
	protected float progress = 1.0F;
	protected BossBarColor color;
	protected BossBarOverlay overlay;

	/**
	 * Takes no UUID, unlike the game's BossEvent constructor, which also takes the bar's id.
	 */
	public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
		this.name = name;
		this.color = color;
		this.overlay = overlay;
	}

	/** getName */
	public Component m_18861_() {
		return name;
	}

	/** setName */
	public void m_6456_(Component name) {
		this.name = name;
	}

	/** getProgress */
	public float m_142717_() {
		return progress;
	}

	/** setProgress */
	public void m_142711_(float progress) {
		this.progress = progress;
	}
}
