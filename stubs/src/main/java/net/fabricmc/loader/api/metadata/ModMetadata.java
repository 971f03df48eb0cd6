// Stand-in for Fabric Loader's ModMetadata (not the real Fabric Loader): what one fabric.mod.json says.
package net.fabricmc.loader.api.metadata;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.*;
import net.fabricmc.loader.api.Version;

public final class ModMetadata {
    private final String id;
    private final Version version;
    private final Map<String, List<String>> entrypoints = new HashMap<>();
    private final Map<String, String> mixinConfigs = new LinkedHashMap<>();

    public ModMetadata(JsonObject json) {
        id = json.get("id").getAsString();
        version = new Version(json.get("version").getAsString());
        if (json.has("entrypoints")) for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
            List<String> classes = new ArrayList<>();
            // The adapter field of an object entry is ignored here, while Fabric Loader uses it to
            // pick a language adapter.
            for (JsonElement v : e.getValue().getAsJsonArray()) classes.add(text(v, "value"));
            entrypoints.put(e.getKey(), classes);
        }
        if (json.has("mixins")) for (JsonElement v : json.getAsJsonArray("mixins"))
            mixinConfigs.put(text(v, "config"), v.isJsonObject() && v.getAsJsonObject().has("environment")
                    ? v.getAsJsonObject().get("environment").getAsString() : "*");
    }

    private static String text(JsonElement v, String key) {
        return (v.isJsonObject() ? v.getAsJsonObject().get(key) : v).getAsString();
    }

    public String getId() { return id; }
    public Version getVersion() { return version; }
    public List<String> getEntrypoints(String key) { return entrypoints.getOrDefault(key, List.of()); }
    public Map<String, String> getMixinConfigs() { return mixinConfigs; }
}
