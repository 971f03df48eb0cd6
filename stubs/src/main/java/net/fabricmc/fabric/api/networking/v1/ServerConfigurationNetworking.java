// Stand-in for ServerConfigurationNetworking (not the real Fabric API): server configuration receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

public final class ServerConfigurationNetworking {
    private static final Map<Identifier, ConfigurationPacketHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, ConfigurationPacketHandler<T> handler) {
        // Unlike Fabric API, which rejects a type that has no codec in PayloadTypeRegistry, this
        // accepts any type; a second receiver for an id gives false in both.
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }
    public static Packet<?> createClientboundPacket(CustomPacketPayload payload) { return new ClientboundCustomPayloadPacket(payload); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(CustomPacketPayload payload, Context context) {
        ConfigurationPacketHandler h = RECEIVERS.get(payload.type().id());
        if (h != null) h.receive(payload, context);
    }

    public interface ConfigurationPacketHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
    public record Context(MinecraftServer server, ServerConfigurationPacketListenerImpl packetListener) {}
}
