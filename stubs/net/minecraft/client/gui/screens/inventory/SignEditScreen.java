// Stand-in for Minecraft's SignEditScreen: when done, the typed lines go to the server.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.protocol.game.ServerboundSignUpdatePacket;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignTextSlot;

public class SignEditScreen extends Screen {
    private final SignBlockEntity sign;
    private final SignTextSlot slot;

    public SignEditScreen(SignBlockEntity sign, SignTextSlot slot) {
        this.sign = sign;
        this.slot = slot;
    }

    /**
     * Any number of lines is sent here, while Minecraft's sign packet always carries exactly four.
     */
    public void onDone(List<String> lines) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(null);
        minecraft.player.connection.send(new ServerboundSignUpdatePacket(sign.getBlockPos(), slot, lines));
    }

    @Override
    public String toString() { return "sign editor " + sign.getBlockPos() + " " + slot.name().toLowerCase(java.util.Locale.ROOT); }
}
