// Stand-in for ItemStack (not the real game): a count of one item; empty when air or count 0.
package net.minecraft.world.item;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    public ItemStack(Item item) { this(item, 1); }
    /**
     * Only an item and a count are held here, where the game's stacks also carry data components.
     */
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int c) { if (this != EMPTY) count = c; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { setCount(count - n); }
    public boolean is(Item i) { return getItem() == i; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }
    public String toString() { return getCount() + " " + getItem(); }
}
