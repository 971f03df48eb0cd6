// Stand-in for Items (not the real game): the items in use, also found by name.
package net.minecraft.world.item;

import java.util.*;

public class Items {
    private static final Map<String, Item> BY_NAME = new HashMap<>();
    public static final Item AIR = i("air"), COD = i("cod"), COOKED_COD = i("cooked_cod"), SALMON = i("salmon"), COOKED_SALMON = i("cooked_salmon"),
        STRING = i("string"), STICK = i("stick"), FLOWER_POT = i("flower_pot");
    private static Item i(String n) { Item it = new Item(n); BY_NAME.put(n, it); return it; }
    public static Item byName(String name) { return BY_NAME.getOrDefault(name, AIR); }
}
