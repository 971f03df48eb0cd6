// Stand-in for the game's FolderRepositorySource (not the real game): each sub-folder holding a valid pack is a pack.
package net.minecraft.server.packs.repository;

import java.io.*;
import java.nio.file.*;
import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;

public record FolderRepositorySource(Path folder) implements RepositorySource {
    public void loadPacks(Consumer<Pack> onLoad) {
        // Only sub-folders become packs, where the game also reads zip files.
        if (Files.isDirectory(folder)) try (var dirs = Files.list(folder)) {
            dirs.filter(Files::isDirectory).sorted().forEach(dir -> {
                String name = dir.getFileName().toString();
                Pack pack = Pack.readMetaAndCreate(new PackLocationInfo("file/" + name, Component.literal(name), PackSource.DEFAULT, Optional.empty()),
                        new PathPackResources.PathResourcesSupplier(dir), PackType.CLIENT_RESOURCES, new PackSelectionConfig(false, Pack.Position.TOP, false));
                if (pack != null) onLoad.accept(pack);
            });
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
