// Stand-in for Cod (not the real game): a fish.
package net.minecraft.world.entity.animal.fish;

import net.minecraft.sounds.*;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cod extends AbstractFish {
    public Cod(EntityType<? extends Cod> type, Level level) { super(type, level); }
    protected SoundEvent getFlopSound() { return SoundEvents.COD_FLOP; }
}
