package GeoData;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The folder in the game directory that holds custom cat models; MixinPackRepository offers it as
 * a resource pack.
 */
public class GeoInit {
    public static final Path ROOT_DIR = FabricLoader.getInstance().getGameDir().resolve("enhanced_cats_custom");
}
