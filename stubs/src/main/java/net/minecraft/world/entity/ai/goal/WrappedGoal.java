// Stand-in for WrappedGoal (not the real game): a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;
    public WrappedGoal(int priority, Goal goal) { this.priority = priority; this.goal = goal; }
    public boolean canBeReplacedBy(WrappedGoal o) { return isInterruptable() && o.priority < priority; }
    public boolean canUse() { return goal.canUse(); }
    public boolean canContinueToUse() { return goal.canContinueToUse(); }
    public boolean isInterruptable() { return goal.isInterruptable(); }
    public void start() { if (!isRunning) { isRunning = true; goal.start(); } }
    public void stop() { if (isRunning) { isRunning = false; goal.stop(); } }
    public void tick() { goal.tick(); }
    public void setFlags(EnumSet<Flag> f) { goal.setFlags(f); }
    public EnumSet<Flag> getFlags() { return goal.getFlags(); }
    public boolean isRunning() { return isRunning; }
    public Goal getGoal() { return goal; }
    public String toString() { return priority + ":" + goal + (isRunning ? "*" : ""); }
}
