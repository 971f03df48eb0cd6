// Stand-in for DataComponents (not the real game): the component keys the mod reads.
package net.minecraft.core.component;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.animal.feline.CatSoundVariant;

public class DataComponents {
    public static final DataComponentType<Holder<CatSoundVariant>> CAT_SOUND_VARIANT = new DataComponentType<>("cat/sound_variant");
}
