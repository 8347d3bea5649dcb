// Stand-in for net.minecraft.util.Mth (host stand-in: called members only).
package net.minecraft.util;

public class Mth {
	/** clamp */
	/** clamp (double) */
	public static double m_14008_(double value, double min, double max) {
		return value < min ? min : Math.min(value, max);
	}

	/** atan2 */
	public static double m_14136_(double y, double x) {
		return Math.atan2(y, x);
	}

	public static float m_14036_(float value, float min, float max) {
		return value < min ? min : Math.min(value, max);
	}

	/** lerp(delta, start, end) */
	public static double m_14139_(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	/** lerp(delta, start, end) */
	public static float m_14179_(float delta, float start, float end) {
		return start + delta * (end - start);
	}
}
