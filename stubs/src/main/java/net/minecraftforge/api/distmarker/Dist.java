// Stand-in for net.minecraftforge.api.distmarker.Dist (host stand-in: called members only).
package net.minecraftforge.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER;

}
