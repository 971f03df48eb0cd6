/*
 * Carries two client-side booleans to the server as one custom payload, registered under the
 * config_sync identifier in the enhanced-cats namespace.
 */
package Network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Sent by the client in play: the two options that the server takes from it.
 */
public record ConfigSyncPayload(boolean forceName, boolean shouldShowMood) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ConfigSyncPayload> ID = new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("enhanced-cats", "config_sync"));
    /**
     * Writes forceName and then shouldShowMood as one boolean each. The reader decodes them in the
     * same order, so swapping the pairs changes the wire format.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConfigSyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, ConfigSyncPayload::forceName,
            ByteBufCodecs.BOOL, ConfigSyncPayload::shouldShowMood,
            ConfigSyncPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return ID;
    }
}
