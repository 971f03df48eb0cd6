package VelsaVel.TamedSpecific;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * Lies in a loaf pose for a random stretch. Holding MOVE and LOOK keeps other goals that need
 * either flag from running meanwhile.
 */
public class CatLoafGoal extends Goal {
    private final Cat cat;
    private int loafTicks;

    public CatLoafGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.allowLoaf) return false;
        // Only allow the goal to start under these conditions.
        if (!this.cat.onGround() || this.cat.isPassenger() || this.cat.isSprinting()) {
            return false;
        }
        // Starts on a 1-in-400 roll per check, and only on solid ground.
        return this.cat.getRandom().nextInt(400) == 0;
    }

    @Override
    public void start() {
        // Execute when the goal starts.
        this.cat.getNavigation().stop();
        this.cat.setInSittingPose(false); // Loaf instead of sitting.
        ((CatStatesSync) this.cat).enhancedCats$setLoafing(true); // Set loafing state.
        // Gives 200 to 399 ticks.
        this.loafTicks = 200 + this.cat.getRandom().nextInt(200); // Set loaf duration.
    }

    /**
     * Also ends early once the cat leaves the ground or navigation has a path, not only when the
     * timer runs out.
     */
    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.allowLoaf) return false;
        // Allow the goal to continue only while loafing is active.
        return this.loafTicks > 0 && this.cat.onGround() && this.cat.getNavigation().isDone();
    }

    @Override
    public void tick() {
        // Decrease the remaining loaf ticks every tick.
        this.loafTicks--;
    }

    @Override
    public void stop() {
        // Execute when the goal stops.
        ((CatStatesSync) this.cat).enhancedCats$setLoafing(false); // Clear loafing state.
        this.cat.setInSittingPose(false); // Loaf instead of sitting.
    }
}
