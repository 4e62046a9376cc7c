// Stand-in for Minecraft's ServerboundChangeGameModePacket: named by the mod's packet filter; its fields are not used here.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundChangeGameModePacket() implements Packet<ServerGamePacketListener> {}
