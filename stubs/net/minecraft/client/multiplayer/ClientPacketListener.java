// Stand-in for Minecraft's ClientPacketListener: sends through the connection and applies block updates.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSectionBlocksUpdatePacket;

public class ClientPacketListener implements ClientGamePacketListener {
    private final Minecraft minecraft;
    private final Connection connection;

    public ClientPacketListener(Minecraft minecraft, Connection connection) {
        this.minecraft = minecraft;
        this.connection = connection;
    }

    public void send(Packet<?> packet) { connection.send(packet); }

    /**
     * Minecraft applies this through setServerVerifiedBlockState, but this stub calls setBlock
     * directly with the same flags.
     */
    public void handleBlockUpdate(ClientboundBlockUpdatePacket packet) {
        minecraft.level.setBlock(packet.getPos(), packet.getBlockState(), 19);
    }

    public void handleChunkBlocksUpdate(ClientboundSectionBlocksUpdatePacket packet) {
        packet.runUpdates((pos, state) -> minecraft.level.setBlock(pos, state, 19));
    }
}
