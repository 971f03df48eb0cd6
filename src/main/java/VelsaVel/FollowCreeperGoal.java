/*
 * A cat goal that picks the nearest living creeper when it can start. Each tick it looks at that
 * creeper and walks toward it, stopping its navigation once within 2 blocks. It keeps running
 * while the config flag is on and the chosen creeper stays alive within 16 blocks, and stopping
 * halts navigation.
 */
package VelsaVel;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.monster.Creeper;

/**
 * The cat follows the nearest creeper within 16 blocks, keeping about 2 blocks from it.
 */
public class FollowCreeperGoal extends Goal {
    private final Cat cat;
    private Creeper creeper;

    public FollowCreeperGoal(Cat cat) {
        this.cat = cat;
        // The MOVE and LOOK flags keep other goals that need movement or looking from running
        // alongside this one.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.followCreepers || this.cat.isOrderedToSit()) return false;
        // Nearest living creeper in a 16 block box.
        Creeper nearest = null;
        for (Creeper c : this.cat.level().getEntitiesOfClass(Creeper.class, this.cat.getBoundingBox().inflate(16.0D), Creeper::isAlive)) {
            // Comparing squared distances keeps the same order as true distances without taking a
            // square root.
            if (nearest == null || this.cat.distanceToSqr(c) < this.cat.distanceToSqr(nearest)) {
                nearest = c;
            }
        }
        this.creeper = nearest;
        return nearest != null;
    }

    @Override
    public boolean canContinueToUse() {
        // 256 is 16 squared.
        return EnhancedCatsConfig.INSTANCE.followCreepers && this.creeper.isAlive() && this.cat.distanceToSqr(this.creeper) <= 256.0D;
    }

    @Override
    public void tick() {
        this.cat.getLookControl().setLookAt(this.creeper, 30.0F, 30.0F);
        // Closer than 2 blocks (4 squared): stay put, else move closer.
        if (this.cat.distanceToSqr(this.creeper) > 4.0D) {
            this.cat.getNavigation().moveTo(this.creeper, 1.0D);
        } else {
            this.cat.getNavigation().stop();
        }
    }

    @Override
    public void stop() {
        this.cat.getNavigation().stop();
    }
}
