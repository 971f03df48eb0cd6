// Stand-in for ChestBlockEntity (not the real game): a chest's 27 slots.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;

public class ChestBlockEntity extends BlockEntity implements Container {
    private final SimpleContainer items = new SimpleContainer(27);
    public ChestBlockEntity(BlockPos pos) { super(pos); }
    public int getContainerSize() { return 27; }
    public ItemStack getItem(int slot) { return items.getItem(slot); }
}
