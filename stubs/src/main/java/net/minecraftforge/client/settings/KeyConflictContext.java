// Stand-in for net.minecraftforge.client.settings.KeyConflictContext (host stand-in: called members only).
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
	/** Active everywhere. */
	UNIVERSAL {
		@Override
		public boolean isActive() {
			return true;
		}
	},
	/** Active while a screen is open. */
	GUI {
		@Override
		public boolean isActive() {
			return Minecraft.m_91087_().f_91080_ != null;
		}
	},
	/** Active while no screen is open. */
	IN_GAME {
		@Override
		public boolean isActive() {
			return !GUI.isActive();
		}
	};
}
