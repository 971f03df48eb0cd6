/*
 * Each time the client joins a world or server, it asks Modrinth for the latest Enhanced Cats
 * release, at most once per 24 hours. The last-check time is kept in the shared config and saved
 * at once. The lookup then runs off the main thread and reads the first entry of the returned
 * version list. If that entry's version number differs from the installed one, two chat messages
 * are handed back to the client thread.
 */
package VersionChecker;

import ServerConfig.ConfigManager;
import ServerConfig.EnhancedCatsConfig;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class UpdateChecker {
    public static void CheckVersion() {
        ClientPlayConnectionEvents.JOIN.register((listener, sender, client) -> {
            Optional<ModContainer> mod = FabricLoader.getInstance().getModContainer("enhanced-cats");
            Version version = mod.get().getMetadata().getVersion();
            if (client.player != null) {
                long now = System.currentTimeMillis();
                // 86400000 ms is 24 × 60 × 60 × 1000, one day. For example, a lastCheck from 23
                // hours ago gives 82800000, so the lookup is skipped.
                if (now - EnhancedCatsConfig.INSTANCE.lastCheck >= 86400000) {
                    // The time is stamped and saved before the request is sent. A lookup that
                    // fails or finds nothing therefore also waits a full day before the next try.
                    EnhancedCatsConfig.INSTANCE.lastCheck = now;
                    ConfigManager.save();
                    // Running on a background pool lets the join handler return at once, despite
                    // the sleep and the network call.
                    CompletableFuture.runAsync(() -> {
                        try {
                            // Short delay before querying Modrinth
                            Thread.sleep(1500);

                            HttpClient api_client = HttpClient.newHttpClient();
                            // The query filters are URL-encoded JSON arrays for the loader and the
                            // game version. The system property enhancedcats.versionsUrl points the
                            // lookup elsewhere.
                            HttpRequest request = HttpRequest.newBuilder().uri(URI.create(System.getProperty("enhancedcats.versionsUrl", "https://api.modrinth.com/v2/project/enhanced-cats/version?loaders=%5B%22fabric%22%5D&game_versions=%5B%2226.2%22%5D&include_changelog=false"))).header("User-Agent", "").GET().build();

                            // The response callback runs on an HTTP client thread, not the game
                            // thread, so chat output is handed off through client.execute below.
                            api_client.sendAsync(request, HttpResponse.BodyHandlers.ofString())
                                    .thenAccept(response -> {
                                        String json = response.body();
                                        JsonArray versions = new JsonParser().parse(json).getAsJsonArray();
                                        // Only element 0 is used. An empty array makes get(0)
                                        // throw inside this callback, which the surrounding catch
                                        // does not reach; exceptionally below prints it.
                                        JsonObject latest = versions.get(0).getAsJsonObject();
                                        String onlineVersion = latest.get("version_number").getAsString();
                                        // The versions are compared as plain strings, so any
                                        // difference prompts the message, not only a higher
                                        // number.
                                        if (!onlineVersion.equals(version.toString())) {
                                            MutableComponent sourceWarning = Component.literal("Never on other sources!").withStyle(ChatFormatting.RED);
                                            MutableComponent text = Component.literal("There is a new version of Enhanced Cats available! (current: " + version + " available: " + onlineVersion + ") Please update on Modrinth or CurseForge!").withStyle(ChatFormatting.AQUA);
                                            client.execute(() -> {
                                                // The player may have left while the request was in
                                                // flight, so the check is repeated on the client
                                                // thread before sending.
                                                if (client.player == null) return;
                                                client.player.sendSystemMessage(text);
                                                client.player.sendSystemMessage(sourceWarning);
                                            });
                                        }
                                    }).exceptionally(e -> {
                                        // Catches parse errors or missing fields from the callback
                                        // and prints them. Returning null completes the chain
                                        // without a result.
                                        e.printStackTrace();
                                        return null;
                                    });
                        } catch (Exception e) {
                            Thread.currentThread().interrupt();
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }
}
