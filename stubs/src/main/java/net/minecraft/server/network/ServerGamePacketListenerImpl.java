// Stand-in for ServerGamePacketListenerImpl (not the real game): a joined player's connection end.
package net.minecraft.server.network;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Packet<?>> sent = new CopyOnWriteArrayList<>();
    private final Connection connection;

    public ServerGamePacketListenerImpl(Connection connection, ServerPlayer player) {
        this.connection = connection;
        this.player = player;
    }
    public void send(Packet<?> packet) {
        sent.add(packet);
        connection.send(packet);
    }
    public void disconnect(Component reason) { connection.disconnect(reason); }
}
