// Stand-in for net.minecraft.client.player.RemotePlayer (host stand-in: called members only).
// Another player as the client sees him; the host keeps him at the server player's place.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class RemotePlayer extends AbstractClientPlayer {
	public RemotePlayer(ClientLevel level, GameProfile profile) {
		super(level, profile);
	}
}
