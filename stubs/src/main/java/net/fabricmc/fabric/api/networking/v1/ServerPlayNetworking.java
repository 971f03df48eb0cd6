// Stand-in for ServerPlayNetworking (not the real Fabric API): server play receivers.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        // Unlike Fabric API, a type not registered in PayloadTypeRegistry is accepted here instead
        // of rejected.
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }
    public static Set<Identifier> getGlobalReceivers() { return RECEIVERS.keySet(); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void receive(CustomPacketPayload payload, Context context) {
        PlayPayloadHandler h = RECEIVERS.get(payload.type().id());
        if (h != null) h.receive(payload, context);
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> { void receive(T payload, Context context); }
    public record Context(MinecraftServer server, ServerPlayer player) {}
}
