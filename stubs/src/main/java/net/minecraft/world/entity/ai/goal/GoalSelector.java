// Stand-in for GoalSelector (not the real game): stops, starts (by priority and flags) and ticks goals each tick.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    /**
     * Adding one goal twice gives two entries here; the real WrappedGoal compares by goal,
     * collapsing them.
     */
    public void addGoal(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }
    public void tick() {
        for (WrappedGoal w : availableGoals) if (w.isRunning() && !w.canContinueToUse()) w.stop();
        lockedFlags.values().removeIf(w -> !w.isRunning());
        for (WrappedGoal w : availableGoals)
            if (!w.isRunning() && w.getFlags().stream().allMatch(f -> !lockedFlags.containsKey(f) || lockedFlags.get(f).canBeReplacedBy(w)) && w.canUse()) {
                for (Goal.Flag f : w.getFlags()) { WrappedGoal o = lockedFlags.put(f, w); if (o != null) o.stop(); }
                w.start();
            }
        for (WrappedGoal w : availableGoals) if (w.isRunning()) w.tick();
    }
}
