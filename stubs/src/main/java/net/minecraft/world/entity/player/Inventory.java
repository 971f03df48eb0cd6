// Stand-in for Inventory (not the real game): 41 slots, the offhand (40) and a selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SLOT_OFFHAND = 40;
    private int selected;
    public Inventory() { super(41); }
    public int getSelectedSlot() { return selected; }
    public ItemStack getSelectedItem() { return getItem(selected); }
}
