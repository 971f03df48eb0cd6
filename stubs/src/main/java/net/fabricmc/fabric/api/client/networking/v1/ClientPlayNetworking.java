// Stand-in for ClientPlayNetworking (not the real Fabric API): client play sending.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.ServerboundCustomPayloadPacket;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static boolean canSend(CustomPacketPayload.Type<?> type) {
        // This stub reads the server's global receivers directly, while Fabric API checks the
        // channels the server announced.
        return Minecraft.getInstance().getConnection() != null && ServerPlayNetworking.getGlobalReceivers().contains(type.id());
    }
    public static void send(CustomPacketPayload payload) {
        var c = Minecraft.getInstance().getConnection();
        if (c == null) throw new IllegalStateException("Cannot send packets when not in game!");
        c.send(new ServerboundCustomPayloadPacket(payload));
    }
}
