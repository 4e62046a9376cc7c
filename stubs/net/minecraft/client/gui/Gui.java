// Stand-in for Minecraft's Gui: holds the in-game HUD.
package net.minecraft.client.gui;

public class Gui {
    public final Hud hud = new Hud();
}
