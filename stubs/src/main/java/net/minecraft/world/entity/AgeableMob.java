// Stand-in for AgeableMob (not the real game): age in ticks, negative for babies.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public abstract class AgeableMob extends PathfinderMob {
    private int ageTicks;
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    public int getAge() { return ageTicks; }
    public void setAge(int age) { ageTicks = age; }
    public boolean isBaby() { return ageTicks < 0; }
    public void setBaby(boolean baby) { ageTicks = baby ? -24000 : 0; }
    public void aiStep() { super.aiStep(); if (ageTicks != 0) ageTicks += ageTicks < 0 ? 1 : -1; }
    /**
     * Only Age is saved in this stub, unlike Minecraft, which also stores ForcedAge.
     */
    public void addAdditionalSaveData(ValueOutput out) { super.addAdditionalSaveData(out); out.putInt("Age", ageTicks); }
    public void readAdditionalSaveData(ValueInput in) { super.readAdditionalSaveData(in); ageTicks = in.getIntOr("Age", 0); }
}
