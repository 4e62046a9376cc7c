// Stand-in for Minecraft's ClientGamePacketListener: what handles packets from the server.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {}
