// Stand-in for net.minecraft.client.player.LocalPlayer (host stand-in: called members only).
// The client's own player; what it is shown goes to standin.Output like the server player's.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import standin.Output;

public class LocalPlayer extends AbstractClientPlayer {
	/** Permission level as the server told it (the host copies it). */
	public int permissionLevel = 4;

	public LocalPlayer(Level level, GameProfile profile) {
		super(level, profile);
	}

	@Override
	protected int m_8088_() {
		return permissionLevel;
	}

	/** displayClientMessage: the action bar or the chat */
	@Override
	public void displayClientMessage(Component message, boolean actionBar) {
		if (actionBar)
			Output.actionBar(getGameProfile().getName(), message);
		else
			Output.chat(getGameProfile().getName(), message);
	}

	/** closeContainer: the open container screen closes (the server is told in the game). */
	public void m_6915_() {
		net.minecraft.client.Minecraft.m_91087_().m_91152_(null);
	}

	@Override
	public void sendSystemMessage(Component message) {
		displayClientMessage(message, false);
	}
}
