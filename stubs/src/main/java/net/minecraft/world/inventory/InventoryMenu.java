// Stand-in for InventoryMenu (not the real game): a player's own inventory menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

public class InventoryMenu extends AbstractContainerMenu {
    public final Inventory inventory;
    public InventoryMenu(Inventory inventory) { this.inventory = inventory; }
}
