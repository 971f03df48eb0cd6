package VelsaVel;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * Now and then the cat walks to a log near itself and scratches it for a while. The log stays.
 */
public class SharpenNailsOnLog extends Goal {
    private final Cat cat;
    private BlockPos logPos;
    private int walkTicks, scratchTicks; // Time left to reach the log, and to scratch it.

    public SharpenNailsOnLog(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Starts on a 1-in-400 roll per check, and only with a log in reach.
        if (!EnhancedCatsConfig.INSTANCE.sharpenNails || !this.cat.onGround() || this.cat.isPassenger() || this.cat.isOrderedToSit()
                || this.cat.getRandom().nextInt(400) != 0) return false;
        this.logPos = getLogPos();
        return this.logPos != null;
    }

    @Override
    public void start() {
        this.walkTicks = 200;
        // Gives 60 to 119 ticks.
        this.scratchTicks = 60 + this.cat.getRandom().nextInt(60);
        this.cat.getNavigation().moveTo(this.logPos.getX() + 0.5, this.logPos.getY(), this.logPos.getZ() + 0.5, 1.0D);
    }

    @Override
    public boolean canContinueToUse() {
        return EnhancedCatsConfig.INSTANCE.sharpenNails && this.scratchTicks > 0 && this.walkTicks > 0 && this.cat.level().getBlockState(this.logPos).is(BlockTags.LOGS);
    }

    @Override
    public void tick() {
        double x = this.logPos.getX() + 0.5, y = this.logPos.getY() + 0.5, z = this.logPos.getZ() + 0.5;
        this.cat.getLookControl().setLookAt(x, y, z, 30.0F, 30.0F);
        // Within 1.5 blocks of the log's centre counts as next to it.
        if (this.cat.distanceToSqr(x, this.logPos.getY(), z) > 2.25D) {
            this.walkTicks--;
            return;
        }
        this.cat.getNavigation().stop();
        // A scratch every 10 ticks.
        if (this.scratchTicks-- % 10 == 0) {
            this.cat.playSound(SoundEvents.WOOD_HIT, 1.0F, 1.0F);
            if (this.cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(ParticleTypes.CRIT, x, y, z, 3, 0.2, 0.2, 0.2, 0.1);
            }
        }
    }

    @Override
    public void stop() {
        this.cat.getNavigation().stop();
    }

    // Scans 8 blocks around the cat, 2 down and up; the first log found, or null.
    private BlockPos getLogPos() {
        for (int x = -8; x <= 8; x++)
            for (int z = -8; z <= 8; z++)
                for (int y = -2; y <= 2; y++) {
                    BlockPos pos = this.cat.blockPosition().offset(x, y, z);
                    if (this.cat.level().getBlockState(pos).is(BlockTags.LOGS)) return pos;
                }
        return null;
    }
}
