package VelsaVel;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * A baby cat chases another baby cat near itself and play-attacks it for a while.
 */
public class BabyCatsPlayGoal extends Goal {
    private final Cat cat;
    private Cat friend;
    private int playTicks;

    public BabyCatsPlayGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Starts on a 1-in-200 roll per check, and only with a baby cat within 8 blocks.
        if (!EnhancedCatsConfig.INSTANCE.babyCatsPlayGoal || !this.cat.isBaby() || this.cat.isPassenger() || this.cat.isOrderedToSit()
                || this.cat.getRandom().nextInt(200) != 0) return false;
        for (Cat c : this.cat.level().getEntitiesOfClass(Cat.class, this.cat.getBoundingBox().inflate(8.0D), c -> c != this.cat && c.isBaby())) {
            if (this.friend == null || this.cat.distanceToSqr(c) < this.cat.distanceToSqr(this.friend)) {
                this.friend = c;
            }
        }
        return this.friend != null;
    }

    @Override
    public void start() {
        // Gives 100 to 199 ticks.
        this.playTicks = 100 + this.cat.getRandom().nextInt(100);
    }

    @Override
    public boolean canContinueToUse() {
        // The friend must stay alive and within 12 blocks.
        return EnhancedCatsConfig.INSTANCE.babyCatsPlayGoal && this.playTicks > 0 && this.friend.isAlive() && this.cat.distanceToSqr(this.friend) <= 144.0D;
    }

    @Override
    public void tick() {
        this.playTicks--;
        this.cat.getLookControl().setLookAt(this.friend, 30.0F, 30.0F);
        // Within 1.5 blocks (2.25 squared) it pounces, else it runs after the friend.
        boolean close = this.cat.distanceToSqr(this.friend) < 2.25D;
        ((CatStatesSync) this.cat).ec$setAttacking(close);
        if (close) {
            this.cat.getNavigation().stop();
        } else {
            this.cat.getNavigation().moveTo(this.friend, 1.2D);
        }
    }

    @Override
    public void stop() {
        ((CatStatesSync) this.cat).ec$setAttacking(false);
        this.friend = null;
        this.cat.getNavigation().stop();
    }
}
