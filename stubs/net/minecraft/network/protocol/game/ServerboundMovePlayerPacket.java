// Stand-in for Minecraft's ServerboundMovePlayerPacket: the player's position and rotation.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ServerboundMovePlayerPacket(double x, double y, double z, float yRot, float xRot) implements Packet<ServerGamePacketListener> {}
