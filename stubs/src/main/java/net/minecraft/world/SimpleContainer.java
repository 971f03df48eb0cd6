// Stand-in for SimpleContainer (not the real game): a fixed list of item slots.
package net.minecraft.world;

import java.util.*;
import net.minecraft.world.item.*;

public class SimpleContainer implements Container {
    private final List<ItemStack> items;
    public SimpleContainer(int size) { items = new ArrayList<>(Collections.nCopies(size, ItemStack.EMPTY)); }
    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public ItemStack addItem(ItemStack stack) {
        ItemStack s = stack.copy();
        // Merges by item alone up to a fixed 64 per slot, where the game also matches components
        // and caps at each stack's own maximum.
        for (ItemStack t : items) if (!s.isEmpty() && t.is(s.getItem())) { int m = Math.min(s.getCount(), 64 - t.getCount()); t.grow(m); s.shrink(m); }
        for (int i = 0; i < items.size() && !s.isEmpty(); i++) if (items.get(i).isEmpty()) { items.set(i, s.copy()); s.setCount(0); }
        return s.isEmpty() ? ItemStack.EMPTY : s;
    }
    public ItemStack removeItemType(Item item, int count) {
        ItemStack r = new ItemStack(item, 0);
        for (int i = 0; i < items.size() && r.getCount() < count; i++) {
            ItemStack t = items.get(i);
            if (t.is(item)) { int m = Math.min(count - r.getCount(), t.getCount()); t.shrink(m); r.grow(m); if (t.isEmpty()) items.set(i, ItemStack.EMPTY); }
        }
        return r;
    }
}
