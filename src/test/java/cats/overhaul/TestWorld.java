/*
 * A static initializer runs once, when the class is first used. It starts the mod, then records
 * the value of each non-final config field as it stands after that start-up. Each constructor
 * reseeds the global random source and writes those recorded values back before it builds a new
 * server, so a test starts from the same state whatever earlier tests changed. The helper methods
 * put entities and players at height 0 in the overworld, advance the server, and count the
 * particles and sounds the level has recorded.
 */
package cats.overhaul;

import ServerConfig.EnhancedCatsConfig;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * The tests' world: the mod is started once per JVM as the host starts it; each TestWorld is a new
 * integrated server with a flat overworld, seeded random rolls and the config at its defaults.
 */
public class TestWorld {
    /**
     * Filled once by the static initializer and only read after that. Each key is a static config
     * field and each value is what that field held once both kinds of entry point had run.
     */
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();

    static {
        // The update check asks this machine, where nothing answers unless a test serves it.
        System.setProperty("enhancedcats.versionsUrl", "http://127.0.0.1:1/versions");
        // Every main entry point runs before any client one, in the order the loader returns them.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        // The snapshot is taken after both initializers, so config values they load or set become
        // the defaults that each new world restores.
        try {
            for (Field field : EnhancedCatsConfig.class.getDeclaredFields()) {
                if (!Modifier.isFinal(field.getModifiers())) {
                    // The value is read with a null target, so every non-final field of
                    // EnhancedCatsConfig must be static.
                    DEFAULTS.put(field, field.get(null));
                }
            }
        } catch (IllegalAccessException e) {
            // Because this is thrown from a static initializer, TestWorld fails to load and can't
            // be used for the rest of the JVM.
            throw new IllegalStateException(e);
        }
    }

    public final MinecraftServer server;
    public final ServerLevel level;

    public TestWorld() {
        // The seed is set before the server is built, so any random rolls made while it starts
        // also follow seed 1.
        RandomSource.setGlobalSeed(1);
        // This undoes changes an earlier test made to the shared static config, including values
        // that test set by hand.
        DEFAULTS.forEach((field, value) -> {
            try {
                field.set(null, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        server = new MinecraftServer();
        server.setSingleplayerProfile(new GameProfile(UUID.randomUUID(), "P")); // the tests' clients join as P
        level = server.overworld();
    }

    /**
     * The entity is created, placed at height 0 at (x, z) and added to the overworld. The caller
     * gets back the same instance the level holds.
     */
    public <T extends Entity> T spawn(EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.setPos(x, 0, z);
        level.addFreshEntity(entity);
        return entity;
    }

    public ServerPlayer player(double x, double z) {
        // Each call makes a new player named Owner with a random id, separate from the
        // singleplayer profile P.
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Owner"));
        player.setPos(x, 0, z);
        level.addFreshEntity(player);
        return player;
    }

    public Cat tameCat(ServerPlayer owner, double x, double z) {
        Cat cat = spawn(EntityType.CAT, x, z);
        cat.tame(owner);
        return cat;
    }

    /**
     * Calls tickServer once for each count. A count of zero or less does nothing.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
        }
    }

    public long particles(ParticleOptions type) {
        // Types are compared by identity, so a record counts only if it holds this exact instance.
        return level.particles.stream().filter(record -> record.type() == type).count();
    }

    public long sounds(SoundEvent sound) {
        return level.sounds.stream().filter(record -> record.sound() == sound).count();
    }
}
