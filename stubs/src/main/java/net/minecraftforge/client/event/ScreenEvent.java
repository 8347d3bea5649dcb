// Stand-in for net.minecraftforge.client.event.ScreenEvent (host stand-in: called members only).
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	public abstract static class Init extends ScreenEvent {
		private final List<GuiEventListener> listeners;
		private final Consumer<GuiEventListener> add;

		protected Init(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add) {
			super(screen);
			this.listeners = listeners;
			this.add = add;
		}

		/**
		 * Returns the list it was given, so callers can change it, where Forge hands back an
		 * unmodifiable view.
		 */
		public List<GuiEventListener> getListenersList() {
			return listeners;
		}

		public void addListener(GuiEventListener listener) {
			add.accept(listener);
		}

		public static class Post extends Init {
			public Post(Screen screen, List<GuiEventListener> listeners, Consumer<GuiEventListener> add) {
				super(screen, listeners, add);
			}
		}
	}

	public static class Closing extends ScreenEvent {
		public Closing(Screen screen) {
			super(screen);
		}
	}
}
