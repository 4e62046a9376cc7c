// Stand-in for Minecraft's ClientboundBlockUpdatePacket: the server sets one block.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No codec or handle method here, unlike Minecraft's packet.
 */
public class ClientboundBlockUpdatePacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final BlockState state;

    public ClientboundBlockUpdatePacket(BlockPos pos, BlockState state) {
        this.pos = pos;
        this.state = state;
    }

    public BlockPos getPos() { return pos; }
    public BlockState getBlockState() { return state; }
}
