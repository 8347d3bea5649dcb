// Stand-in for net.minecraftforge.fml.loading.FMLEnvironment (host stand-in: called members only).
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	/** The host is a client with its integrated server, like single-player. */
	public static final Dist dist = Dist.CLIENT;
}
