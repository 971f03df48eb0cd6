package ServerConfig;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps every field of EnhancedCatsConfig in enhanced-cats.json in the loader's config directory.
 * Loading when the file is missing writes the defaults.
 */
public class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("enhanced-cats.json");
    }

    /**
     * The options are the static, non-final fields of the Kotlin object; INSTANCE is final.
     */
    private static List<Field> fields() {
        return Arrays.stream(EnhancedCatsConfig.class.getDeclaredFields())
                .filter(field -> Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()))
                .toList();
    }

    public static void save() {
        JsonObject json = new JsonObject();
        try {
            for (Field field : fields()) {
                json.add(field.getName(), GSON.toJsonTree(field.get(null)));
            }
            Files.writeString(file(), GSON.toJson(json));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void load() {
        if (!Files.exists(file())) {
            save();
            return;
        }
        try {
            JsonObject json = JsonParser.parseString(Files.readString(file())).getAsJsonObject();
            // A key missing from the file leaves that option as it is.
            for (Field field : fields()) {
                if (json.has(field.getName())) {
                    field.set(null, GSON.fromJson(json.get(field.getName()), field.getType()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
