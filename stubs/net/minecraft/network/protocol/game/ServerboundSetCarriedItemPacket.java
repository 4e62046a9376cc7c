// Stand-in for Minecraft's ServerboundSetCarriedItemPacket: the newly selected hotbar slot.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundSetCarriedItemPacket(int slot) implements Packet<ServerGamePacketListener> {}
