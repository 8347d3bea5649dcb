// Stand-in for net.minecraft.client.renderer.RenderBuffers (host stand-in: called members only).
package net.minecraft.client.renderer;

public class RenderBuffers {
	private MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

	/** bufferSource */
	public MultiBufferSource.BufferSource m_110104_() {
		return bufferSource;
	}

	/** Host part: a new frame's buffer source (its counts start at nothing). */
	public MultiBufferSource.BufferSource fresh() {
		bufferSource = new MultiBufferSource.BufferSource();
		return bufferSource;
	}
}
