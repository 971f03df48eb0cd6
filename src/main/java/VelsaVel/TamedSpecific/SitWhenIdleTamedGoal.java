/*
 * Makes a tamed cat sit for a random 120 to 220 ticks while its owner stays within 16 blocks, then
 * blocks a restart for a cooldown. start draws both timers. canContinueToUse counts the sitting
 * time down, and canUse counts the cooldown down.
 */
package VelsaVel.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class SitWhenIdleTamedGoal extends Goal {
    private final Cat cat;
    private int intervalTicks = 0; // Used to keep track of sitting ticks.
    private int cooldownTicks = 0; // Used to keep track of cooldown ticks.

    public SitWhenIdleTamedGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    private void resetInterval() {
        this.intervalTicks = 20 * (6 + this.cat.getRandom().nextInt(6)); // 6-11 seconds.
    }

    private void resetCooldown() {
        this.cooldownTicks = 20 * (12 + this.cat.getRandom().nextInt(6)); // 12-17 seconds.
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.sitWhenIdleTamed) return false;
        // The cooldown drops by one on each canUse call that reaches this line, so 240 to 340 such
        // calls must pass before the random roll is tried.
        if (this.cooldownTicks > 0) {
            this.cooldownTicks--;
            return false;
        }

        // A chance of 0.0002 per call, about 1 in 5000; a lying cat never starts sitting.
        return this.cat.getNavigation().isDone() && this.cat.isTame() && !this.cat.isLying() && this.cat.getRandom().nextFloat() < 0.0002F;
    }

    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.sitWhenIdleTamed) return false;
        LivingEntity owner = this.cat.getOwner();
        if (owner == null) return false;

        // 256 is 16 squared; a missing owner ends the goal at once, and from 120 the 120th check
        // reaches 0.
        return --this.intervalTicks > 0 && this.cat.distanceToSqr(owner) < 256.0D;
    }

    @Override
    public void start() {
        this.resetInterval();
        // The cooldown is drawn when sitting begins, and only canUse decrements it.
        this.resetCooldown();
        this.cat.setInSittingPose(true);
    }

    @Override
    public void stop() {
        this.cat.setInSittingPose(false);
    }
}
