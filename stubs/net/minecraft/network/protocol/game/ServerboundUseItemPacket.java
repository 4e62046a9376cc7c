// Stand-in for Minecraft's ServerboundUseItemPacket: a use of the held item without a block.
package net.minecraft.network.protocol.game;

import net.minecraft.world.InteractionHand;

import net.minecraft.network.protocol.Packet;

public record ServerboundUseItemPacket(InteractionHand hand) implements Packet<ServerGamePacketListener> {}
