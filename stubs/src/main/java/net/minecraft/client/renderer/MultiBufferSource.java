// Stand-in for net.minecraft.client.renderer.MultiBufferSource (host stand-in: called members only).
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	/** getBuffer */
	VertexConsumer m_6299_(RenderType type);

	/**
	 * Stand-in of the buffer source: nothing is drawn, every buffer only counts the vertices ended
	 * on it (four make a quad), by render type name.
	 */
	class BufferSource implements MultiBufferSource {
		private final Map<String, Integer> vertices = new LinkedHashMap<>();

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			String name = type.toString();
			return () -> vertices.merge(name, 1, Integer::sum);
		}

		/** endBatch: the type's quads are drawn (nothing to draw here) */
		public void m_109912_(RenderType type) {
		}

		/** Quads written so far, over every render type. */
		public int quads() {
			return vertices.values().stream().mapToInt(Integer::intValue).sum() / 4;
		}

		/** Quads written so far per render type name. */
		public Map<String, Integer> quadsByType() {
			Map<String, Integer> out = new LinkedHashMap<>();
			vertices.forEach((type, count) -> out.put(type, count / 4));
			return out;
		}
	}
}
