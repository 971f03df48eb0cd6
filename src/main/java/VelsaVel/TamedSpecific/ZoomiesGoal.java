/*
 * AI goal that sends a tame cat dashing around: canUse starts it with a 1% chance per check while
 * the cat's navigation is idle, start sets a tick budget in zoomieDelay, and each tick spends one
 * tick of it, redirecting the cat to a random nearby spot every 10 ticks until the budget reaches
 * zero or allowZoomies is switched off.
 */
package VelsaVel.TamedSpecific;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;

public class ZoomiesGoal extends Goal {
    private final Cat cat;

    private int zoomieDelay = 0;

    public ZoomiesGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.allowZoomies) return false;
        if (cat.isTame() && !cat.level().isClientSide() ) {
            return cat.getNavigation().isDone() && cat.getRandom().nextFloat() < 0.01f;
        }
        return false;
    }

    @Override
    public void start() {
        // When it is not bright outside the run lasts 80 to 159 ticks; otherwise it lasts 160 to
        // 239.
        boolean isNight=!cat.level().isBrightOutside();
        if(isNight)
            this.zoomieDelay = 80 + cat.getRandom().nextInt(80);
        else this.zoomieDelay=160 + cat.getRandom().nextInt(80);
    }

    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.allowZoomies) return false;
        return this.zoomieDelay > 0;
    }

    @Override
    public void tick() {
        zoomieDelay--;
        // Retargets only on multiples of 10 after the decrement, so with a budget of 95 the first
        // move is chosen at 90; targets lie from 8 back to 7 forward on x and z, at the cat's own
        // height.
        if (zoomieDelay % 10 == 0) {
            BlockPos randomPos = cat.blockPosition().offset(
                    cat.getRandom().nextInt(16) - 8,
                    0,
                    cat.getRandom().nextInt(16) - 8
            );
            cat.getNavigation().moveTo(randomPos.getX(), randomPos.getY(), randomPos.getZ(), 1.5f);
        }
        if(cat.level() instanceof ServerLevel serverLevel) {
            // Roughly one tick in five puffs a single cloud particle at the cat's feet.
            if (cat.getRandom().nextFloat() < 0.2f) {
                serverLevel.sendParticles(
                        ParticleTypes.CLOUD,
                        cat.getX(),
                        cat.getY() + 0.1,
                        cat.getZ(),
                        1,
                        0.0D,
                        0.0D,
                        0.0D,
                        0.0D
                );
            }
        }
    }

    @Override
    public void stop() {
        cat.getNavigation().stop();
    }
}
