// Stand-in for ClientConfigurationNetworking (not the real Fabric API): client configuration receivers.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ClientConfigurationNetworking {
    private static final Map<Identifier, ConfigurationPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, ConfigurationPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }
    public static ConfigurationPayloadHandler<?> unregisterGlobalReceiver(CustomPacketPayload.Type<?> type) { return RECEIVERS.remove(type.id()); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(CustomPacketPayload payload, Context context) {
        ConfigurationPayloadHandler h = RECEIVERS.get(payload.type().id());
        if (h != null) h.receive(payload, context);
    }

    public interface ConfigurationPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
    /**
     * This context holds only the response sender, while Fabric API's configuration context also
     * gives the client and the network handler.
     */
    public record Context(PacketSender responseSender) {}
}
