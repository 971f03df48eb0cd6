// Stand-in for BlockState (not the real game): the (single, property-less) state of a block.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.FluidState;

public final class BlockState {
    private final Block block;
    /**
     * Each block has only this one state, so properties such as facing or waterlogged can't be set
     * or read, unlike the game.
     */
    public BlockState(Block block) { this.block = block; }
    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean is(TagKey<Block> tag) { return block.isIn(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    public boolean isSolidRender() { return block.hasFlag(Block.SOLID_RENDER); }
    public boolean blocksMotion() { return block.hasFlag(Block.COLLIDES); }
    public FluidState getFluidState() { return block.hasFlag(Block.WATER) ? FluidState.WATER : FluidState.EMPTY; }
    public String toString() { return block.toString(); }
}
