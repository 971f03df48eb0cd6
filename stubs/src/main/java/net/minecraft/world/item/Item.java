// Stand-in for Item (not the real game): a named kind of item.
package net.minecraft.world.item;

public class Item {
    private final String name;
    public Item(String name) { this.name = name; }
    public String toString() { return name; }
}
