/*
 * Offers one client resource pack built from the files under a given folder, set up as required,
 * placed at the top of the pack order and fixed there. loadPacks builds the pack's identity and
 * selection settings, has readMetaAndCreate read the folder's metadata, and passes any resulting
 * pack to the consumer.
 */
package ResourceLoader;

import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;

public class CustomFolderPackProvider implements RepositorySource {

    private final Path rootPath;

    public CustomFolderPackProvider(Path rootPath) {
        this.rootPath = rootPath;
    }

    @Override
    public void loadPacks(Consumer<Pack> onLoad) {
        // The id is a constant, so every call offers a pack with the same identity.
        String id = "enhanced_cats_custom";

        PackLocationInfo info = new PackLocationInfo(
                id,
                Component.literal("Enhanced Cats Custom Models"),
                PackSource.DEFAULT,
                Optional.empty()
        );

        PackSelectionConfig selectionConfig = new PackSelectionConfig(
                true,                      // Required: the pack is always enabled
                Pack.Position.TOP,         // Default position: loads above the other packs
                true                       // Fixed position: cannot be moved in the pack menu
        );

        Pack pack = Pack.readMetaAndCreate(
                info,
                new PathPackResources.PathResourcesSupplier(rootPath),
                PackType.CLIENT_RESOURCES,
                selectionConfig
        );

        // A null result means no pack could be made from the folder, and the consumer then
        // receives nothing.
        if (pack != null) {
            onLoad.accept(pack);
        }
    }
}
