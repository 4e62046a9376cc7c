// Stand-in for Minecraft's ServerboundPunchPacket: a swing of the arm at nothing.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundPunchPacket() implements Packet<ServerGamePacketListener> {}
