// Stand-in for Minecraft's LocalPlayer: the client's own player, which reports its movement.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.SignEditScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignTextSlot;

public class LocalPlayer extends Player {
    public final ClientPacketListener connection;
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection) {
        super(level);
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void tick() {
        if (!isAlive()) deathTime++;
        sendPosition();
    }

    // Only the player the view follows reports its movement
    private void sendPosition() {
        // A packet goes out every tick here, while Minecraft sends one only when the player moved
        // or turned, or after twenty quiet ticks.
        if (isControlledCamera()) connection.send(new ServerboundMovePlayerPacket(getX(), getY(), getZ(), getYRot(), getXRot()));
    }

    protected boolean isControlledCamera() { return minecraft.getCameraEntity() == this; }

    @Override
    public boolean isShiftKeyDown() { return minecraft.options.keyShift.isDown(); }

    @Override
    public void openTextEdit(SignBlockEntity sign, SignTextSlot slot) { minecraft.setScreen(new SignEditScreen(sign, slot)); }

    @Override
    public void sendSystemMessage(Component message) { System.out.println("[chat] " + message.getString()); }
}
