// Stand-in for Minecraft's Mth: the two math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static double atan2(double y, double x) { return Math.atan2(y, x); }

    // Into the range [-180, 180)
    public static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }
}
