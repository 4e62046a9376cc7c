// Stand-in for Minecraft's ServerboundContainerClickPacket: named by the mod's packet filter; its fields are not used here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundContainerClickPacket() implements Packet<ServerGamePacketListener> {}
