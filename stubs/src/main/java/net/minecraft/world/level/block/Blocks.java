// Stand-in for Blocks (not the real game): the blocks in use.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.Block.*;
import net.minecraft.tags.BlockTags;

public class Blocks {
    /**
     * Water here is a plain block with a flag, with no level or flow as in the game.
     */
    public static final Block AIR = new Block("air", 0), STONE = new Block("stone", 3), GRASS_BLOCK = new Block("grass_block", 3),
        WATER = new Block("water", Block.WATER), CHEST = new Block("chest", COLLIDES),
        FLOWER_POT = new Block("flower_pot", 0), OAK_LOG = new Block("oak_log", 3, BlockTags.LOGS),
        CAMPFIRE = new Block("campfire", 0), FIRE = new Block("fire", 0),
        TORCH = new Block("torch", 0), WALL_TORCH = new Block("wall_torch", 0), LANTERN = new Block("lantern", 0);
}
