// Stand-in for the game's PathPackResources (not the real game): a pack's files in a folder.
package net.minecraft.server.packs;

import java.io.IOException;
import java.nio.file.*;
import java.util.Optional;
import net.minecraft.server.packs.repository.Pack;

public record PathPackResources(Path root) {
    public Optional<String> getRootResource(String name) {
        try { return Optional.of(Files.readString(root.resolve(name))); } catch (IOException e) { return Optional.empty(); }
    }

    public record PathResourcesSupplier(Path content) implements Pack.ResourcesSupplier {
        public PathPackResources openPrimary(PackLocationInfo info) { return new PathPackResources(content); }
    }
}
