// Stand-in for ServerGamePacketListenerImpl (not the real game): a joined player's connection end.
package net.minecraft.server.network;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    private final Connection connection;

    public ServerGamePacketListenerImpl(Connection connection) { this.connection = connection; }
    public void send(Packet<?> packet) { connection.send(packet); }
}
