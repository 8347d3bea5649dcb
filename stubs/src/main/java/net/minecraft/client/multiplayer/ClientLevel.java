// Stand-in for net.minecraft.client.multiplayer.ClientLevel (host stand-in: called members only).
// The client's view of a level: a plain client-side Level of the given dimension.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
	public ClientLevel(ResourceKey<Level> dimension) {
		super(dimension, true);
	}
}
