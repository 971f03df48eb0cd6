package Network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Sent by the server in the configuration phase with its mod version; the client answers with a
 * VersionPayload.
 */
public record VersionRequestPayload(String version) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<VersionRequestPayload> ID = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("enhanced-cats", "version_request"));
    public static final StreamCodec<FriendlyByteBuf, VersionRequestPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, VersionRequestPayload::version,
            VersionRequestPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
