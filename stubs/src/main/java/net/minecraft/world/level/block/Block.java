// Stand-in for Block (not the real game): a block kind with collision, full-cube, water and tag flags.
package net.minecraft.world.level.block;

import java.util.Set;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int COLLIDES = 1, SOLID_RENDER = 2, WATER = 4;
    private final String name;
    private final int flags;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;
    /**
     * Tags are fixed when the block is made, where the game loads block tags from data packs.
     */
    @SafeVarargs
    public Block(String name, int flags, TagKey<Block>... tags) { this.name = name; this.flags = flags; this.tags = Set.of(tags); defaultState = new BlockState(this); }
    public BlockState defaultBlockState() { return defaultState; }
    public Item asItem() { return Items.byName(name); }
    public boolean hasFlag(int f) { return (flags & f) != 0; }
    public boolean isIn(TagKey<Block> tag) { return tags.contains(tag); }
    public String toString() { return name; }
}
