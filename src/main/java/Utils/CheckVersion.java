package Utils;

import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

public class CheckVersion {
    /**
     * Each call registers another listener, so calling it twice queues two checks per connecting
     * player.
     */
    public static void VersionChecker() {
        // When a player connects, queue a task requesting their client version
        ServerConfigurationConnectionEvents.CONFIGURE.register((ServerConfigurationPacketListenerImpl handler, MinecraftServer server) -> {
            handler.addTask(new VersionCheckTask(handler, server));
        });
    }
}
