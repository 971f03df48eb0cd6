// Stand-in for Inventory (not the real game): 36 slots, armour, offhand (40) and a selected slot.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int SLOT_OFFHAND = 40;
    public final Player player;
    private int selected;
    public Inventory(Player player) { super(41); this.player = player; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; }
    public ItemStack getSelectedItem() { return getItem(selected); }
    public void setSelectedItem(ItemStack s) { setItem(selected, s); }
    public boolean add(ItemStack s) { return addItem(s).isEmpty(); }
}
