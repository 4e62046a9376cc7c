// Stand-in for Minecraft's Direction: the six faces, their steps and the yaw mapping.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    // Yaw 0 faces south and each quarter turn clockwise, seen from above, is the next entry
    private static final Direction[] BY_YAW = {SOUTH, WEST, NORTH, EAST};
    private final int stepX, stepY, stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public int getStepX() { return stepX; }
    public int getStepY() { return stepY; }
    public int getStepZ() { return stepZ; }

    // The constants come in opposite pairs
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }

    public Direction getClockWise() {
        return BY_YAW[(java.util.Arrays.asList(BY_YAW).indexOf(this) + 1) % 4];
    }

    public float toYRot() { return java.util.Arrays.asList(BY_YAW).indexOf(this) * 90.0F; }

    public static Direction fromYRot(double yaw) {
        return BY_YAW[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
    }

    public static Direction getApproximateNearest(float x, float y, float z) {
        Direction nearest = NORTH;
        float best = Float.NEGATIVE_INFINITY;
        for (Direction direction : values()) {
            float dot = x * direction.stepX + y * direction.stepY + z * direction.stepZ;
            if (dot > best) {
                best = dot;
                nearest = direction;
            }
        }
        return nearest;
    }

    public String getName() { return name().toLowerCase(Locale.ROOT); }
}
