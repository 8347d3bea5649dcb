// Stand-in for net.minecraft.client.renderer.RenderType (host stand-in: called members only).
// Render types are plain named markers: nothing is ever drawn.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
	private static final RenderType LIGHTNING = new RenderType("lightning");
	private static final RenderType DEBUG_QUADS = new RenderType("debug_quads");

	private final String name;

	private RenderType(String name) {
		this.name = name;
	}

	/** entityTranslucent */
	public static RenderType m_110473_(ResourceLocation texture) {
		return new RenderType("entity_translucent[" + texture + "]");
	}

	/** entityCutoutNoCull */
	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull[" + texture + "]");
	}

	/** lightning */
	public static RenderType m_110502_() {
		return LIGHTNING;
	}

	/** debugQuads */
	public static RenderType m_269166_() {
		return DEBUG_QUADS;
	}

	@Override
	public String toString() {
		return name;
	}
}
