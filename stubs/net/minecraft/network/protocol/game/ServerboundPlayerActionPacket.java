// Stand-in for Minecraft's ServerboundPlayerActionPacket: a start or continuation of breaking a block.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import net.minecraft.network.protocol.Packet;

public record ServerboundPlayerActionPacket(BlockPos pos, Direction direction) implements Packet<ServerGamePacketListener> {}
