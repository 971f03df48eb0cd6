// Stand-in for CatSoundVariant (not the real game): a cat's adult and baby sound sets.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public record CatSoundVariant(CatSoundSet adultSounds, CatSoundSet babySounds) {
    public record CatSoundSet(Holder<SoundEvent> ambientSound, Holder<SoundEvent> strayAmbientSound, Holder<SoundEvent> hissSound,
        Holder<SoundEvent> eatSound, Holder<SoundEvent> begForFoodSound,
        Holder<SoundEvent> purrSound, Holder<SoundEvent> purreowSound) {}
}
