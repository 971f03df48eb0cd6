/*
 * Keeps a tamed cat lying next to its owner while the owner stays close, sending a heart particle
 * and raising the mood score every 20 ticks. canUse caches the owner that the later calls read.
 * start halts navigation and sets the lying pose. tick runs the heart and mood timer, and stop
 * clears both the lying pose and the ordered sit.
 */
package VelsaVel.TamedSpecific;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.player.Player;

public class LayDownOnOwnerLegGoal extends Goal {
    private final Cat cat;
    private Player owner;
    /**
     * The cat cast to CatStatesSync once, so tick can read and write the mood score without
     * casting again.
     */
    private final CatStatesSync moodAccessor;
    /**
     * Counts ticks since the last heart burst and is reset to 0 after each one; start does not
     * reset it, so a new run resumes the count.
     */
    private int particleTick = 0;

    public LayDownOnOwnerLegGoal(Cat cat) {
        this.cat = cat;
        this.moodAccessor = (CatStatesSync) cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.layOnOwnerLeg) return false;
        if (!(this.cat.getOwner() instanceof Player player)) return false;

        // The owner is stored even when the checks below fail.
        this.owner = player;

        // The start range is a squared distance of 4, so 2 blocks, but canContinueToUse allows
        // only 2.25, so 1.5 blocks; a cat that starts between 1.5 and 2 blocks away ends the goal
        // at its next check.
        return !this.cat.isSleeping()
                && this.cat.getNavigation().isDone()
                && this.cat.isTame()
                && !this.cat.isInWater()
                && this.owner.distanceToSqr(this.cat) <= 4;
    }

    @Override
    public void start() {
        if (this.owner != null) {
            this.cat.getNavigation().stop();
            this.cat.setLying(true);
        }
    }

    @Override
    public void tick() {
        particleTick++;
        if (particleTick >= 20) {
            if (this.cat.level() instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(
                        ParticleTypes.HEART,
                        cat.getX(),
                        cat.getY() + 0.5,
                        cat.getZ(),
                        1,
                        0.0, 0.3, 0.0,
                        0.3
                );
            }

            float currentMood = this.moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();
            // Two rates: a mood at or below 1 grows by 0.008 per burst (0.5 becomes 0.508), while
            // anything above 1 grows by 5.3 (2 becomes 7.3); no upper bound is applied here.
            if (currentMood <= 1) {
                this.moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + 0.008f);
            } else {
                this.moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + 5.3f);
            }

            particleTick = 0;
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.layOnOwnerLeg) return false;
        return this.owner != null && this.owner.distanceToSqr(this.cat) <= 2.25D;
    }

    @Override
    public void stop() {
        this.cat.setLying(false);
        this.cat.setOrderedToSit(false);
    }
}
