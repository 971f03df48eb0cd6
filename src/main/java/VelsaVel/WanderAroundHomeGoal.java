package VelsaVel;

import Interfaces.CatStatesSync;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * In wander mode a tamed cat roams around its home: the spot where it stood when wander mode
 * first ran this goal. The home is forgotten once wander mode is off.
 */
public class WanderAroundHomeGoal extends Goal {
    private final Cat cat;
    private BlockPos home;

    public WanderAroundHomeGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!((CatStatesSync) this.cat).enhancedCats$getCanW()) {
            this.home = null; // Wander mode is off, forget the home.
            return false;
        }
        return this.cat.isTame() && !this.cat.isOrderedToSit();
    }

    @Override
    public boolean canContinueToUse() {
        return this.canUse();
    }

    @Override
    public void start() {
        if (this.home == null) {
            this.home = this.cat.blockPosition();
        }
    }

    @Override
    public void tick() {
        // Picks a new spot within 10 blocks of home whenever the last walk is done.
        if (this.cat.getNavigation().isDone()) {
            BlockPos spot = this.home.offset(this.cat.getRandom().nextInt(21) - 10, 0, this.cat.getRandom().nextInt(21) - 10);
            this.cat.getNavigation().moveTo(spot.getX() + 0.5, spot.getY(), spot.getZ() + 0.5, 1.0D);
        }
    }

    @Override
    public void stop() {
        this.cat.getNavigation().stop();
    }
}
