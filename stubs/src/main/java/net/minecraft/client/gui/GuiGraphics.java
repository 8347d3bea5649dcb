// Stand-in for net.minecraft.client.gui.GuiGraphics (host stand-in: called members only).
// Nothing is drawn: the text drawn is recorded in order; fills count as quads, and plain fills are
// recorded with their place and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
	private final List<String> text = new ArrayList<>();
	private final List<String> fills = new ArrayList<>();
	private int quads;

	public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
	}

	/** drawCenteredString(Font, Component, ...) */
	public void m_280653_(Font font, Component text, int x, int y, int color) {
		record(text.getString());
	}

	/** drawCenteredString(Font, String, ...) */
	public void m_280137_(Font font, String text, int x, int y, int color) {
		record(text);
	}

	/** drawString(Font, String, ..., dropShadow): returns the x after the text. */
	public int m_280056_(Font font, String text, int x, int y, int color, boolean dropShadow) {
		record(text);
		return x + font.m_92895_(text) + (dropShadow ? 1 : 0);
	}

	/** drawString(Font, FormattedCharSequence, ..., dropShadow) */
	public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
		return m_280056_(font, Font.plain(text), x, y, color, dropShadow);
	}

	/** drawString(Font, Component, ..., dropShadow) */
	public int m_280614_(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return m_280056_(font, text.getString(), x, y, color, dropShadow);
	}

	/** renderTooltip(Font, List of lines, x, y): its background and the lines. */
	public void m_280245_(Font font, List<FormattedCharSequence> lines, int x, int y) {
		quads++;
		for (FormattedCharSequence line : lines)
			record(Font.plain(line));
	}

	/** fill */
	public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
		quads++;
		fills.add(String.format("%d,%d %dx%d #%08X", minX, minY, maxX - minX, maxY - minY, color));
	}

	/** fillGradient */
	public void m_280024_(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
		quads++;
	}

	private void record(String drawn) {
		if (!drawn.isEmpty())
			text.add(drawn);
	}

	/** Host side: every text drawn so far, in order. */
	public List<String> texts() {
		return text;
	}

	/** Host side: every plain fill so far, in order: "x,y wxh #AARRGGBB". */
	public List<String> fills() {
		return fills;
	}

	/** Host side: quads filled so far. */
	public int quads() {
		return quads;
	}

	private final com.mojang.blaze3d.vertex.PoseStack pose = new com.mojang.blaze3d.vertex.PoseStack();

	/** pose */
	public com.mojang.blaze3d.vertex.PoseStack m_280168_() {
		return pose;
	}

	/** blit(texture, x, y, u, v, width, height): one textured quad */
	public void m_280218_(net.minecraft.resources.ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
		quads++;
	}

	/** blitNineSliced(texture, x, y, width, height, slice, textureWidth, textureHeight, u, v): nine textured quads */
	public void m_280260_(net.minecraft.resources.ResourceLocation texture, int x, int y, int width, int height, int slice, int textureWidth,
			int textureHeight, int u, int v) {
		quads += 9;
	}
}
