// Stand-in for Mth (not the real game): small maths helpers.
package net.minecraft.util;

public class Mth {
    public static final float RAD_TO_DEG = (float) (180 / Math.PI);
    public static float clamp(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
    public static int floor(double v) { return (int) Math.floor(v); }
    /**
     * Exact Math.atan2, where the game uses a table-based approximation.
     */
    public static double atan2(double y, double x) { return Math.atan2(y, x); }
    public static float wrapDegrees(float d) { d %= 360; return d >= 180 ? d - 360 : d < -180 ? d + 360 : d; }
    public static float approachDegrees(float cur, float target, float max) { return cur + clamp(wrapDegrees(target - cur), -max, max); }
}
