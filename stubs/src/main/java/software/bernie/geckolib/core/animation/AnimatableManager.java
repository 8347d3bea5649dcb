// Stand-in for software.bernie.geckolib.core.animation.AnimatableManager (GeckoLib 4; host stand-in: called
// members only). Holds an animatable's controllers by name, in registration order.
package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
	private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

	public AnimatableManager(GeoAnimatable animatable) {
		// Controllers go straight into this manager's map while registerControllers runs. GeckoLib
		// instead collects them in the registrar and builds the map once it returns.
		animatable.registerControllers(new ControllerRegistrar(this));
	}

	public Map<String, AnimationController<T>> getAnimationControllers() {
		return animationControllers;
	}

	@SuppressWarnings("unchecked")
	public void addController(AnimationController controller) {
		animationControllers.put(controller.getName(), controller);
	}

	public static final class ControllerRegistrar {
		private final AnimatableManager<?> manager;

		ControllerRegistrar(AnimatableManager<?> manager) {
			this.manager = manager;
		}

		public ControllerRegistrar add(AnimationController<?>... controllers) {
			for (AnimationController<?> controller : controllers)
				manager.addController(controller);
			return this;
		}
	}
}
