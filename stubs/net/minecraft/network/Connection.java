// Stand-in for Minecraft's Connection: no server is reached, so each packet sent is recorded.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.Packet;

public class Connection {
    public final List<Packet<?>> sent = new ArrayList<>();

    public void send(Packet<?> packet) { sent.add(packet); }
}
