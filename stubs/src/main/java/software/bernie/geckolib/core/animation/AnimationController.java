// Stand-in for software.bernie.geckolib.core.animation.AnimationController (GeckoLib 4; host stand-in:
// called members only). Keeps the clip it was told to play; nothing is drawn, so GeckoLib's state
// handler and keyframe playback are left out.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
	protected final T animatable;
	protected final String name;
	protected final int transitionLength;
	protected RawAnimation currentRawAnimation;
	protected boolean stopped = true;

	public AnimationController(T animatable, String name, int transitionTickTime) {
		this.animatable = animatable;
		this.name = name;
		this.transitionLength = transitionTickTime;
	}

	public String getName() {
		return name;
	}

	public void setAnimation(RawAnimation rawAnimation) {
		currentRawAnimation = rawAnimation;
		stopped = rawAnimation == null;
	}

	public RawAnimation getCurrentRawAnimation() {
		return stopped ? null : currentRawAnimation;
	}

	public void stop() {
		stopped = true;
	}
}
