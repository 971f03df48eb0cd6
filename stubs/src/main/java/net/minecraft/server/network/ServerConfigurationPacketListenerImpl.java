// Stand-in for ServerConfigurationPacketListenerImpl (not the real game): runs configuration tasks.
package net.minecraft.server.network;

import com.mojang.authlib.GameProfile;
import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class ServerConfigurationPacketListenerImpl {
    private final MinecraftServer server;
    private final Connection connection;
    private final GameProfile owner;
    private final Queue<ConfigurationTask> tasks = new ArrayDeque<>();
    private ConfigurationTask current;

    public ServerConfigurationPacketListenerImpl(MinecraftServer server, Connection connection, GameProfile owner) {
        this.server = server;
        this.connection = connection;
        this.owner = owner;
    }
    public GameProfile getOwner() { return owner; }
    public void addTask(ConfigurationTask task) { tasks.add(task); }
    public void startConfiguration() {
        ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(this, server);
        startNextTask();
    }
    private void startNextTask() {
        // Returns silently while a task is still running, where the game throws an
        // IllegalStateException.
        if (current != null || !connection.isConnected()) return;
        current = tasks.poll();
        if (current != null) current.start(connection::send);
        else server.execute(connection::join); // the finish-configuration round trip: join at the next tick
    }
    public void completeTask(ConfigurationTask.Type type) {
        if (!connection.isConnected()) return;
        if (current == null || !current.type().equals(type))
            throw new IllegalStateException("Unexpected request for task finish, current task: " + (current == null ? null : current.type()));
        current = null;
        startNextTask();
    }
    public void disconnect(Component reason) { connection.disconnect(reason); }
}
