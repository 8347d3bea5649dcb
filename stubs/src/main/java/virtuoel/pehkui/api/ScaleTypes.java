// Stand-in for virtuoel.pehkui.api.ScaleTypes (host stand-in: called members only).
package virtuoel.pehkui.api;

public class ScaleTypes {
	/** The base scale: the entity's whole size. */
	public static final ScaleType BASE = new ScaleType();
}
