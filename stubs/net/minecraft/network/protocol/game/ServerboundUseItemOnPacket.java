// Stand-in for Minecraft's ServerboundUseItemOnPacket: a use of the held item on a block face.
package net.minecraft.network.protocol.game;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.BlockHitResult;

import net.minecraft.network.protocol.Packet;

public record ServerboundUseItemOnPacket(InteractionHand hand, BlockHitResult hitResult) implements Packet<ServerGamePacketListener> {}
