// Stand-in for FluidState (not the real game): no fluid, or water.
package net.minecraft.world.level.material;

import net.minecraft.tags.*;

public record FluidState(boolean water) {
    public static final FluidState EMPTY = new FluidState(false), WATER = new FluidState(true);
    public boolean is(TagKey<FluidState> tag) { return water && tag == FluidTags.WATER; }
}
