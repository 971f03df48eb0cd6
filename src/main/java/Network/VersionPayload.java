/*
 * Carries a single version string from the client to the server under the enhanced-cats:version
 * identifier.
 */
package Network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * The client's answer to a VersionRequestPayload, with the client's mod version.
 */
public record VersionPayload(String version) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<VersionPayload> ID = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("enhanced-cats", "version"));
    /**
     * Encodes the version as a length-prefixed UTF-8 string on a plain FriendlyByteBuf, since this
     * payload needs no registry access.
     */
    public static final StreamCodec<FriendlyByteBuf, VersionPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, VersionPayload::version,
            VersionPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
