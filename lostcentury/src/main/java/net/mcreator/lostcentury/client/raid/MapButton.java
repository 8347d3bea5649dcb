package net.mcreator.lostcentury.client.raid;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Every clickable thing on the raid map. It draws one nine-sliced band of the
 * button sprite: the normal one, the hovered one, or the inactive one.
 */
@OnlyIn(Dist.CLIENT)
public class MapButton extends Button {
	/** Width of one state's band inside the sprite sheet. */
	private static final int SPRITE_W = 200;
	private static final int SPRITE_H = 16;
	/** Border kept unstretched on each side of the sprite. */
	private static final int SLICE = 5;

	protected MapButton(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message, onPress, f_252438_);
	}

	public static MapButton of(int x, int y, int width, int height, Component message, OnPress onPress) {
		return new MapButton(x, y, width, height, message, onPress);
	}

	@Override
	protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Inactive wins over hovered, so a disabled button under the cursor still draws band 2.
		int state = !this.f_93623_ ? 2 : this.m_198029_() ? 1 : 0;
		// The sheet stacks the bands vertically, so band n starts at v = n * 16 (hovered at 16,
		// inactive at 32). The 5-pixel edges keep their size while the middle stretches to the
		// button.
		graphics.m_280260_(RaidGui.BUTTON, this.m_252754_(), this.m_252907_(), this.m_5711_(), this.m_93694_(),
				SLICE, SPRITE_W, SPRITE_H, 0, state * SPRITE_H);
		m_280139_(graphics, Minecraft.m_91087_().f_91062_, 0xFFFFFF);
	}
}
