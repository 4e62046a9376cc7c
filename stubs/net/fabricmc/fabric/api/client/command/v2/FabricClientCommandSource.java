// Stand-in for Fabric API's FabricClientCommandSource: who runs a client command, and where feedback goes.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

public class FabricClientCommandSource {
    public Minecraft getClient() { return Minecraft.getInstance(); }
    public LocalPlayer getPlayer() { return getClient().player; }
    public void sendFeedback(Component message) { System.out.println("[chat] " + message.getString()); }
}
