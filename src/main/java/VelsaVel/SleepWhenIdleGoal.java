package VelsaVel;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * An untamed cat lies down for a random time. Between naps it waits out a cooldown.
 */
public class SleepWhenIdleGoal extends Goal {
    private final Cat cat;
    private int intervalTicks = 0; // Used to keep track of sleeping ticks.
    private int cooldownTicks = 0; // Used to keep track of cooldown ticks.

    public SleepWhenIdleGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // The cooldown counts down through canUse calls; after it, a 0.0001 chance per check.
        if (!EnhancedCatsConfig.INSTANCE.sleepWhenIdle || this.cooldownTicks-- > 0) return false;
        return this.cat.getNavigation().isDone() && !this.cat.isTame() && this.cat.getRandom().nextFloat() < 0.0001F;
    }

    @Override
    public boolean canContinueToUse() {
        return --this.intervalTicks > 0 && EnhancedCatsConfig.INSTANCE.sleepWhenIdle;
    }

    @Override
    public void start() {
        this.intervalTicks = 20 * (6 + this.cat.getRandom().nextInt(6)); // 6-11 seconds.
        this.cooldownTicks = 20 * (12 + this.cat.getRandom().nextInt(6)); // 12-17 seconds.
        this.cat.setLying(true);
    }

    @Override
    public void stop() {
        this.cat.setLying(false);
    }
}
