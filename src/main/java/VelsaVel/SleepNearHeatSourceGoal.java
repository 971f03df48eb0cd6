package VelsaVel;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Now and then the cat walks to a heat source near itself and lies down beside it for a while.
 */
public class SleepNearHeatSourceGoal extends Goal {
    private final Cat cat;
    private BlockPos heatPos;
    private int walkTicks, sleepTicks; // Time left to reach the heat source, and to lie there.

    public SleepNearHeatSourceGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Starts on a 1-in-400 roll per check, and only with a heat source in reach.
        if (!EnhancedCatsConfig.INSTANCE.sleepHeat || !this.cat.onGround() || this.cat.isPassenger() || this.cat.isOrderedToSit()
                || this.cat.getRandom().nextInt(400) != 0) return false;
        this.heatPos = getHeatPos();
        return this.heatPos != null;
    }

    @Override
    public void start() {
        this.walkTicks = 200;
        // Gives 200 to 399 ticks.
        this.sleepTicks = 200 + this.cat.getRandom().nextInt(200);
        this.cat.setLying(false);
        this.cat.getNavigation().moveTo(this.heatPos.getX() + 0.5, this.heatPos.getY(), this.heatPos.getZ() + 0.5, 1.0D);
    }

    @Override
    public boolean canContinueToUse() {
        // Ends when the nap is over, the walk takes too long, or the config flag is turned off.
        return EnhancedCatsConfig.INSTANCE.sleepHeat && this.sleepTicks > 0 && (this.cat.isLying() || this.walkTicks > 0);
    }

    @Override
    public void tick() {
        if (this.cat.isLying()) {
            this.sleepTicks--;
            return;
        }
        this.walkTicks--;
        // Within 2 blocks of the heat source counts as next to it.
        if (this.cat.distanceToSqr(this.heatPos.getX() + 0.5, this.heatPos.getY(), this.heatPos.getZ() + 0.5) < 4.0D) {
            this.cat.getNavigation().stop();
            this.cat.setLying(true);
        }
    }

    @Override
    public void stop() {
        this.cat.setLying(false);
    }

    // Scans 8 blocks around the cat, 2 down and up; the first heat source found, or null.
    private BlockPos getHeatPos() {
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++)
                for (int y = -2; y <= 2; y++) {
                    BlockPos pos = this.cat.blockPosition().offset(x, y, z);
                    BlockState s = this.cat.level().getBlockState(pos);
                    if (s.is(Blocks.CAMPFIRE) || s.is(Blocks.FIRE) || s.is(Blocks.TORCH) || s.is(Blocks.WALL_TORCH) || s.is(Blocks.LANTERN)) return pos;
                }
        return null;
    }
}
