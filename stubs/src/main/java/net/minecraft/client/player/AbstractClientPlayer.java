// Stand-in for net.minecraft.client.player.AbstractClientPlayer (host stand-in: called members only).
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
	/** The default skin: no skin server is asked here. */
	private static final ResourceLocation DEFAULT_SKIN = new ResourceLocation("minecraft", "textures/entity/player/wide/steve.png");

	protected AbstractClientPlayer(Level level, GameProfile profile) {
		super(level, null, 0.0F, profile);
	}

	/** getSkinTextureLocation */
	public ResourceLocation m_108560_() {
		return DEFAULT_SKIN;
	}
}
