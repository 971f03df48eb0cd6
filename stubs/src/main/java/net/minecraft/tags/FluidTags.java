// Stand-in for FluidTags (not the real game): the water tag.
package net.minecraft.tags;

import net.minecraft.world.level.material.FluidState;

public class FluidTags {
    public static final TagKey<FluidState> WATER = new TagKey<>("minecraft:water");
}
