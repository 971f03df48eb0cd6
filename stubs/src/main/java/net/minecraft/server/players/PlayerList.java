// Stand-in for PlayerList (not the real game): the joined players.
package net.minecraft.server.players;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new CopyOnWriteArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public void placeNewPlayer(Connection connection, ServerPlayer player) {
        player.connection = new ServerGamePacketListenerImpl(connection);
        server.overworld().addFreshEntity(player);
        players.add(player);
        // Printed to standard output, where the game broadcasts a join message to all players.
        System.out.println("[join] " + player.getGameProfile().name() + " joined the game");
    }
    public void remove(ServerPlayer player) {
        players.remove(player);
        player.discard();
        System.out.println("[leave] " + player.getGameProfile().name() + " left the game");
    }
    public void broadcastAll(Packet<?> packet) {
        for (ServerPlayer p : players) if (p.connection != null) p.connection.send(packet);
    }
}
