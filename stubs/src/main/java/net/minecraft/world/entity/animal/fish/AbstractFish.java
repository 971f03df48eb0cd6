// Stand-in for AbstractFish (not the real game): floats in water, flops on dry ground.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class AbstractFish extends PathfinderMob {
    protected AbstractFish(EntityType<? extends AbstractFish> type, Level level) { super(type, level); }
    protected abstract SoundEvent getFlopSound();
    public void aiStep() {
        if (!isInWater() && onGround()) {
            setDeltaMovement(getDeltaMovement().add((random.nextFloat() * 2 - 1) * 0.05, 0.4, (random.nextFloat() * 2 - 1) * 0.05));
            setOnGround(false);
            // Volume and pitch are fixed at 1 here, where the game's fish use their own sound
            // volume and voice pitch.
            playSound(getFlopSound(), 1.0F, 1.0F);
        }
        super.aiStep();
    }
}
