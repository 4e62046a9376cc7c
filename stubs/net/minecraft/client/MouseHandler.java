// Stand-in for Minecraft's MouseHandler: mouse movement turns the player.
package net.minecraft.client;

public class MouseHandler {
    private final Minecraft minecraft;
    private double accumulatedDX, accumulatedDY;

    public MouseHandler(Minecraft minecraft) { this.minecraft = minecraft; }

    public void onMove(double dx, double dy) {
        accumulatedDX += dx;
        accumulatedDY += dy;
        turnPlayer();
    }

    // Sensitivity is left at one unit of turn for each unit of movement
    private void turnPlayer() {
        double dx = accumulatedDX, dy = accumulatedDY;
        accumulatedDX = accumulatedDY = 0.0;
        if (minecraft.player != null) minecraft.player.turn(dx, dy);
    }
}
