// Stand-in for net.minecraft.client.renderer.MultiBufferSource (host stand-in: called members only).
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
	/** getBuffer */
	VertexConsumer m_6299_(RenderType type);

	/** immediate: a buffer source over a builder of its own */
	static BufferSource m_109898_(BufferBuilder builder) {
		return new BufferSource();
	}

	/**
	 * Stand-in of the buffer source: nothing is drawn, every buffer only counts the vertices ended
	 * on it (four make a quad), by render type name. As in the game, the render types share one
	 * builder: asking for another type ends the batch being built, and every consumer handed out
	 * writes into the builder, so the vertices go to the type asked for last.
	 */
	class BufferSource implements MultiBufferSource {
		private final Map<String, Integer> vertices = new LinkedHashMap<>();
		private String building;

		@Override
		public VertexConsumer m_6299_(RenderType type) {
			building = type.toString();
			return () -> vertices.merge(building, 1, Integer::sum);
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
