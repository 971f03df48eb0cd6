// Stand-in for CompoundContainer (not the real game): two containers seen as one (a double chest).
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public class CompoundContainer implements Container {
    private final Container container1;
    private final Container container2;
    public CompoundContainer(Container c1, Container c2) { container1 = c1; container2 = c2; }
    public int getContainerSize() { return container1.getContainerSize() + container2.getContainerSize(); }
    public ItemStack getItem(int i) { int n = container1.getContainerSize(); return i < n ? container1.getItem(i) : container2.getItem(i - n); }
}
