// Stand-in for ClientPacketListener (not the real game): the client end of a joined connection.
package net.minecraft.client.multiplayer;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ClientPacketListener {
    private final Connection connection;

    public ClientPacketListener(Connection connection) { this.connection = connection; }
    public void send(Packet<?> packet) { connection.send(packet); }
}
