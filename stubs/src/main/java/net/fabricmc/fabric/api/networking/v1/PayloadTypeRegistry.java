// Stand-in for PayloadTypeRegistry (not the real Fabric API): payload codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry<B extends FriendlyByteBuf> {
    private static final PayloadTypeRegistry<RegistryFriendlyByteBuf> C2S_PLAY = new PayloadTypeRegistry<>("serverbound play");
    private static final PayloadTypeRegistry<FriendlyByteBuf> C2S_CONF = new PayloadTypeRegistry<>("serverbound configuration"), S2C_CONF = new PayloadTypeRegistry<>("clientbound configuration");
    private final String name;
    private final Map<Identifier, StreamCodec<? super B, ?>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistry(String name) { this.name = name; }
    public static PayloadTypeRegistry<RegistryFriendlyByteBuf> serverboundPlay() { return C2S_PLAY; }
    public static PayloadTypeRegistry<FriendlyByteBuf> serverboundConfiguration() { return C2S_CONF; }
    public static PayloadTypeRegistry<FriendlyByteBuf> clientboundConfiguration() { return S2C_CONF; }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super B, T> codec) {
        if (codecs.putIfAbsent(type.id(), codec) != null) throw new IllegalArgumentException(type.id() + " is already registered " + name);
    }
    // Encodes the payload to bytes and decodes them, as the wire does.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CustomPacketPayload transfer(CustomPacketPayload payload) {
        StreamCodec codec = codecs.get(payload.type().id());
        if (codec == null) throw new IllegalStateException(payload.type().id() + " is not registered " + name);
        // Every payload is written to a RegistryFriendlyByteBuf here, configuration payloads
        // included, while the game uses a plain FriendlyByteBuf in the configuration phase.
        var out = new RegistryFriendlyByteBuf();
        codec.encode(out, payload);
        var in = new RegistryFriendlyByteBuf(out.toByteArray());
        var decoded = (CustomPacketPayload) codec.decode(in);
        if (in.readableBytes() > 0) throw new IllegalStateException(payload.type().id() + ": " + in.readableBytes() + " bytes left unread");
        return decoded;
    }
}
