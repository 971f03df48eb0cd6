// Stand-in for the game's start (not the real game): loads the mod, joins, runs console.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.*;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.api.*;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.repository.FolderRepositorySource;
import net.minecraft.server.packs.repository.PackRepository;

public class Main {
    public static void main(String[] args) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        var packs = new PackRepository(new FolderRepositorySource(loader.getGameDir().resolve("resourcepacks")));
        packs.reload();
        System.out.println("[packs] " + packs.getAvailablePacks());
        for (ModMenuApi m : loader.getEntrypoints("modmenu", ModMenuApi.class))
            System.out.println("[config screen] " + m.getModConfigScreenFactory().create(null));
        var server = new MinecraftServer();
        var profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes("UTF-8")), "Player");
        server.setSingleplayerProfile(profile);
        Connection.connect(server, profile);
        var lines = new LinkedBlockingQueue<String>();
        Thread reader = new Thread(() -> {
            try (var in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l.trim());
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        // Ticks server and client on this one thread every 50 ms and runs console lines as
        // commands; the real client runs the integrated server on a thread of its own.
        for (long next = System.nanoTime(); ; next += 50_000_000L) {
            server.tickServer();
            Minecraft.getInstance().tick();
            for (String l; (l = lines.poll()) != null; ) {
                if (l.equals("stop")) {
                    System.out.println("[stop] Stopping the server");
                    System.exit(0);
                }
                if (!l.isEmpty()) server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), l);
            }
            Thread.sleep(Math.max(0, (next + 50_000_000L - System.nanoTime()) / 1_000_000L));
        }
    }
}
