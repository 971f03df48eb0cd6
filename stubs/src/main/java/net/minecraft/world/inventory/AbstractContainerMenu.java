// Stand-in for AbstractContainerMenu (not the real game): an open menu.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {}
