// Stand-in for ServerGamePacketListenerImpl (not the real game): a joined player's connection end.
package net.minecraft.server.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;

public class ServerGamePacketListenerImpl {
    public final List<Packet<?>> sent = new CopyOnWriteArrayList<>();
    private final Connection connection;

    public ServerGamePacketListenerImpl(Connection connection) { this.connection = connection; }
    public void send(Packet<?> packet) {
        sent.add(packet);
        connection.send(packet);
    }
}
