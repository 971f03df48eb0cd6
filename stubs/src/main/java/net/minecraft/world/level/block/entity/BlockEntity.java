// Stand-in for BlockEntity (not the real game): extra data held at a block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;

public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    protected BlockEntity(BlockPos pos) { worldPosition = pos; }
    public BlockPos getBlockPos() { return worldPosition; }
}
