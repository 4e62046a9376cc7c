// Stand-in for Minecraft's ServerGamePacketListener: the server side, which is not stood in.
package net.minecraft.network.protocol.game;

public interface ServerGamePacketListener {}
