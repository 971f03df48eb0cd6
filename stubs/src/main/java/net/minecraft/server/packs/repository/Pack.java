// Stand-in for the game's Pack (not the real game): a pack whose pack.mcmeta was read and checked.
package net.minecraft.server.packs.repository;

import com.google.gson.*;
import net.minecraft.server.packs.*;

public record Pack(PackLocationInfo location, PackSelectionConfig selection) {
    public enum Position { TOP }

    public interface ResourcesSupplier { PathPackResources openPrimary(PackLocationInfo info); }

    public static Pack readMetaAndCreate(PackLocationInfo info, ResourcesSupplier supplier, PackType type, PackSelectionConfig selection) {
        try {
            JsonObject meta = JsonParser.parseString(supplier.openPrimary(info).getRootResource("pack.mcmeta").orElseThrow())
                    .getAsJsonObject().getAsJsonObject("pack");
            JsonElement d = meta.get("description");
            // Checks only that pack_format is a number and a description exists, ignoring the pack
            // type, where the game also parses the description.
            if (!meta.getAsJsonPrimitive("pack_format").isNumber() || d == null) return null;
            return new Pack(info, selection);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String getId() { return location.id(); }
    public boolean isRequired() { return selection.required(); }
    public Position getDefaultPosition() { return selection.defaultPosition(); }
    public boolean isFixedPosition() { return selection.fixedPosition(); }

    public String toString() {
        return getId() + " required=" + isRequired() + " position=" + getDefaultPosition() + " fixed=" + isFixedPosition();
    }
}
