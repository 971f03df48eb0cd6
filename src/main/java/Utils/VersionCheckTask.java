/*
 * Runs in the configuration phase of a connection. It sends the client the server's mod version
 * and records the player's id as pending. Ten seconds later it disconnects the player with a red
 * message if that id is still pending. The pending map is static state shared across connections.
 * All timeouts run on one daemon scheduler, which hands the disconnect back to the server thread.
 */
package Utils;

import Network.VersionRequestPayload;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ConfigurationTask;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class VersionCheckTask implements ConfigurationTask {
    public static Player playerEntity;
    private final ServerConfigurationPacketListenerImpl handler;
    private final MinecraftServer server;

    /**
     * Identifies this task to the configuration phase through type().
     */
    public static final ConfigurationTask.Type TYPE = new ConfigurationTask.Type("enhanced_cats_version_check");

    public VersionCheckTask(ServerConfigurationPacketListenerImpl handler, MinecraftServer server) {
        this.handler = handler;
        this.server = server;
    }
    /**
     * A single daemon thread runs the timeouts for every connection, so it never keeps the process
     * from exiting.
     */
    public static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void start(Consumer<Packet<?>> connection) {
        Version serverVersion = FabricLoader.getInstance().getModContainer("enhanced-cats").get().getMetadata().getVersion();
        UUID uuid = handler.getOwner().id();
        // The id is stored before the request goes out, so the timeout has an entry to look for.
        // The timeout tests only whether the key is present, not its value.
        PendingConectionsMap.pendingChecks.put(uuid, false);
        // The client receives the server's version as its friendly string form.
        connection.accept(ServerConfigurationNetworking.createClientboundPacket(new VersionRequestPayload(serverVersion.getFriendlyString())));
        // This runs on the scheduler thread, so the disconnect goes through server.execute and
        // happens on the server thread.
        SCHEDULER.schedule(() -> {
            if (PendingConectionsMap.pendingChecks.containsKey(uuid)) {
                server.execute(() -> handler.disconnect(Component.literal("Version Handshake has failed, make sure you have Enhanced Cats updated!").withStyle(ChatFormatting.RED)));
            }
        }, 10, TimeUnit.SECONDS);
    }

    @Override
    public Type type() {
        return TYPE;
    }
}
