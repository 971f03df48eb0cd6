/*
 * Reads the installed enhanced-cats mod version from the Fabric loader. GetVersion returns null
 * rather than throwing when no mod with that id is loaded.
 */
package VersionChecker;

import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.Version;

public class SendVersionHandshake {
    public static Version GetVersion() {
        Optional<ModContainer> mod = FabricLoader.getInstance().getModContainer("enhanced-cats");
        return mod.map(modContainer -> modContainer.getMetadata().getVersion()).orElse(null);
    }

    public static void SendHandshake() {
    }
}
