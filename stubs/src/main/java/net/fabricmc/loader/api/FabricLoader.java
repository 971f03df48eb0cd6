// Stand-in for Fabric Loader's FabricLoader (not the real Fabric Loader): the mods of every fabric.mod.json on the class path, their entry points, the game and config directories.
package net.fabricmc.loader.api;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static FabricLoader instance;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json")))
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    ModMetadata meta = new ModMetadata(JsonParser.parseReader(in).getAsJsonObject());
                    mods.put(meta.getId(), new ModContainer(meta));
                }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        return instance == null ? instance = new FabricLoader() : instance;
    }

    /**
     * Only mods with a fabric.mod.json resource are listed, so built-in ids such as minecraft give
     * empty here, unlike Fabric Loader.
     */
    public Optional<ModContainer> getModContainer(String id) { return Optional.ofNullable(mods.get(id)); }
    public Collection<ModContainer> getAllMods() { return Collections.unmodifiableCollection(mods.values()); }
    // The stand-in game is the client, which runs the integrated server too.
    public EnvType getEnvironmentType() { return EnvType.CLIENT; }
    public Path getGameDir() { return Paths.get(System.getProperty("fabric.gameDir", "")).toAbsolutePath(); }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(getGameDir().resolve("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (ModContainer mod : mods.values())
            for (String name : mod.getMetadata().getEntrypoints(key)) {
                try {
                    // Each call makes new instances through the no-argument constructor, where
                    // Fabric Loader caches them per mod.
                    out.add(type.cast(Class.forName(name, true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create entry point " + name + " of " + mod.getMetadata().getId(), e);
                }
            }
        return out;
    }
}
