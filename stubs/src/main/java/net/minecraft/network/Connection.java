// Stand-in for Connection (not the real game): in-memory client-server link.
package net.minecraft.network;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.*;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerConfigurationPacketListenerImpl;

public class Connection {
    public final MinecraftServer server;
    public final GameProfile profile;
    public final ServerConfigurationPacketListenerImpl configListener;
    public final ClientPacketListener clientListener = new ClientPacketListener(this);
    public final PacketSender toServer = sender();
    private volatile ServerPlayer player;
    private volatile Component disconnectReason;

    public Connection(MinecraftServer server, GameProfile profile) {
        this.server = server;
        this.profile = profile;
        configListener = new ServerConfigurationPacketListenerImpl(server, this, profile);
    }
    // Starts the configuration phase; the player joins on a later server tick unless disconnected.
    public static Connection connect(MinecraftServer server, GameProfile profile) {
        Connection c = new Connection(server, profile);
        c.configListener.startConfiguration();
        return c;
    }
    private PacketSender sender() {
        return new PacketSender() {
            public Packet<?> createPacket(CustomPacketPayload p) { return new ServerboundCustomPayloadPacket(p); }
            public void sendPacket(Packet<?> packet) { send(packet); }
        };
    }
    /**
     * Delivery runs at once on the sender's thread, and only custom payloads reach a receiver;
     * clientbound ones after join go nowhere, unlike the game's queued network channel.
     */
    public void send(Packet<?> packet) {
        if (!isConnected()) return;
        boolean play = player != null;
        if (packet instanceof ClientboundCustomPayloadPacket p && !play) {
            ClientConfigurationNetworking.receive(PayloadTypeRegistry.clientboundConfiguration().transfer(p.payload()), new ClientConfigurationNetworking.Context(toServer));
        } else if (packet instanceof ServerboundCustomPayloadPacket p) {
            if (play) ServerPlayNetworking.receive(PayloadTypeRegistry.serverboundPlay().transfer(p.payload()), new ServerPlayNetworking.Context(server, player));
            else ServerConfigurationNetworking.receive(PayloadTypeRegistry.serverboundConfiguration().transfer(p.payload()), new ServerConfigurationNetworking.Context(server, configListener));
        }
    }
    public void join() {
        if (!isConnected()) return;
        ServerPlayer p = new ServerPlayer(server, server.overworld(), profile);
        server.getPlayerList().placeNewPlayer(this, p);
        player = p;
        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer(server.overworld(), profile);
        mc.setConnection(clientListener);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(clientListener, toServer, mc);
    }
    public void disconnect(Component reason) {
        if (!isConnected()) return;
        disconnectReason = reason;
        System.out.println("[disconnect] " + reason.getString());
        if (player != null) server.getPlayerList().remove(player);
        Minecraft mc = Minecraft.getInstance();
        if (mc.getConnection() == clientListener) {
            mc.player = null;
            mc.setConnection(null);
        }
    }
    public boolean isConnected() { return disconnectReason == null; }
    public ServerPlayer getPlayer() { return player; }
    public Component getDisconnectReason() { return disconnectReason; }
}
