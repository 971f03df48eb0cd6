/*
 * On the client, hooks the end of every PackRepository constructor to add a
 * CustomFolderPackProvider for GeoInit.ROOT_DIR to its sources, so that provider is consulted
 * along with the repository's other sources. The sources field is shadowed as mutable so it can be
 * swapped for a modifiable set.
 */
package PelvoNex;

import GeoData.GeoInit;

import ResourceLoader.CustomFolderPackProvider;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.RepositorySource;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(PackRepository.class)
public abstract class MixinPackRepository {
    @Shadow @Final @Mutable public Set<RepositorySource> sources;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void injectCustomProvider(RepositorySource[] providers, CallbackInfo ci) {
        Path customPath = GeoInit.ROOT_DIR;

        // A set that is not a HashSet is first copied into one, so the add below runs on a
        // modifiable set.
        if (!(this.sources instanceof HashSet)) {
            this.sources = new HashSet<>(this.sources);
        }

        this.sources.add(new CustomFolderPackProvider(customPath));
    }
}
