// Stand-in for Villager (not the real game): an ageable villager with an 8-slot inventory.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    private final SimpleContainer inventory = new SimpleContainer(8);
    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }
    public SimpleContainer getInventory() { return inventory; }
}
