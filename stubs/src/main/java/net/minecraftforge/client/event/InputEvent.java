// Stand-in for net.minecraftforge.client.event.InputEvent (host stand-in: called members only).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public abstract class InputEvent extends Event {
	/** A key mapping that acts on the world (attack, use, pick) was triggered; cancelled: it does nothing. */
	@net.minecraftforge.eventbus.api.Cancelable
	public static class InteractionKeyMappingTriggered extends InputEvent {
		private final net.minecraft.client.KeyMapping keyMapping;
		private boolean swingHand = true;

		public InteractionKeyMappingTriggered(int button, net.minecraft.client.KeyMapping keyMapping, net.minecraft.world.InteractionHand hand) {
			this.keyMapping = keyMapping;
		}

		public boolean isAttack() {
			return keyMapping == net.minecraft.client.Minecraft.m_91087_().f_91066_.f_92096_;
		}

		public void setSwingHand(boolean value) {
			swingHand = value;
		}

		public boolean shouldSwingHand() {
			return swingHand;
		}
	}

	/** A keyboard key went down (action 1) or up (action 0). */
	public static class Key extends InputEvent {
		private final int key;
		private final int scanCode;
		private final int action;
		private final int modifiers;

		public Key(int key, int scanCode, int action, int modifiers) {
			this.key = key;
			this.scanCode = scanCode;
			this.action = action;
			this.modifiers = modifiers;
		}

		public int getKey() {
			return key;
		}

		public int getAction() {
			return action;
		}
	}
}
