// Stand-in for Minecraft (not the real game): the client: player, connection, task queue.
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public volatile LocalPlayer player;
    private volatile ClientPacketListener connection;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static Minecraft getInstance() { return INSTANCE; }
    /**
     * Tasks always wait for tick(); the real client runs them immediately on its own thread.
     */
    public void execute(Runnable task) { tasks.add(task); }
    public void tick() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
    }
    public ClientPacketListener getConnection() { return connection; }
    public void setConnection(ClientPacketListener connection) { this.connection = connection; }
}
