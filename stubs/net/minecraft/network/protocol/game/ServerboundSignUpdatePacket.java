// Stand-in for Minecraft's ServerboundSignUpdatePacket: the four lines written on one side of a sign.
package net.minecraft.network.protocol.game;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.SignTextSlot;

import net.minecraft.network.protocol.Packet;

public record ServerboundSignUpdatePacket(BlockPos pos, SignTextSlot slot, List<String> lines) implements Packet<ServerGamePacketListener> {}
