// Stand-in for BlockTags (not the real game): the block tags in use.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> LOGS = new TagKey<>("minecraft:logs");
}
