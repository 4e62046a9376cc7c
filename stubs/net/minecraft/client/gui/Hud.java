// Stand-in for Minecraft's Hud: the hotbar and health come from the camera's player.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

public class Hud {
    // None when the camera is not a player, as then there is no hotbar to show
    public Player getCameraPlayer() {
        return Minecraft.getInstance().getCameraEntity() instanceof Player player ? player : null;
    }
}
