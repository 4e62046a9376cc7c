// Stand-in for Minecraft's ClientboundSectionBlocksUpdatePacket: the server sets several blocks at once.
package net.minecraft.network.protocol.game;

import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;

public class ClientboundSectionBlocksUpdatePacket implements Packet<ClientGamePacketListener> {
    private final Map<BlockPos, BlockState> updates;

    /**
     * Positions may span sections here; Minecraft's packet covers one section.
     */
    public ClientboundSectionBlocksUpdatePacket(Map<BlockPos, BlockState> updates) { this.updates = updates; }

    public void runUpdates(BiConsumer<BlockPos, BlockState> consumer) { updates.forEach(consumer); }
}
