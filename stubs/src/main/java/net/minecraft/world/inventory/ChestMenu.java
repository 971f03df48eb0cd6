// Stand-in for ChestMenu (not the real game): the menu of an open chest (single or double).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    public ChestMenu(Container container) { this.container = container; }
    public Container getContainer() { return container; }
}
