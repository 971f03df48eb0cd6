// Stand-in for ServerConfigurationConnectionEvents (not the real Fabric API): configuration starts.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

public final class ServerConfigurationConnectionEvents {
    public static final Event<Configure> CONFIGURE = EventFactory.createArrayBacked(Configure.class, listeners -> (handler, server) -> {
        for (Configure l : listeners) l.onSendConfiguration(handler, server);
    });

    @FunctionalInterface
    public interface Configure { void onSendConfiguration(ServerConfigurationPacketListenerImpl handler, MinecraftServer server); }
}
