// Stand-in for virtuoel.pehkui.api.ScaleData (host stand-in: called members only).
// One entity's scale of one scale type: the target it grows or shrinks to and the ticks it takes.
// The host draws nothing, so the scale only counts as the target.
package virtuoel.pehkui.api;

public class ScaleData {
	private float targetScale = 1.0F;
	private int scaleTickDelay = 20;

	public float getTargetScale() {
		return targetScale;
	}

	public void setTargetScale(float targetScale) {
		this.targetScale = targetScale;
	}

	public void setScaleTickDelay(int ticks) {
		this.scaleTickDelay = ticks;
	}
}
