// Stand-in for InventoryMenu (not the real game): a player's own inventory menu.
package net.minecraft.world.inventory;

public class InventoryMenu extends AbstractContainerMenu {}
