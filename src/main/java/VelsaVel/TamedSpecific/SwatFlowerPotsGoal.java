/*
 * Sends a tamed cat to the first flower pot found near it and, once within reach, breaks it on the
 * server with drops, particles and a sound, then turns the cat toward its owner. canUse scans and
 * stores targetPot. start paths there. tick checks reach and does the break, and canContinueToUse
 * keeps the goal alive only while a target remains and the path is unfinished. The attacking flag
 * shared through CatStatesSync is set only during the breaking tick and is cleared again before
 * tick returns and in stop.
 */
package VelsaVel.TamedSpecific;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.level.block.Blocks;

public class SwatFlowerPotsGoal extends Goal {
    private final Cat cat;
    /**
     * Set by canUse; tick nulls it once the cat is in reach, which makes the next canContinueToUse
     * return false.
     */
    private BlockPos targetPot;
    /**
     * Carries the result from the server-only break block to the reaction block in the same tick,
     * where it is reset.
     */
    private boolean brokeThePot = false;

    public SwatFlowerPotsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.swatFlowerPots) return false;
        if (!this.cat.isTame()) {
            return false;
        }

        int radius = 5;
        BlockPos catPos = this.cat.blockPosition();

        // Scans an 11 by 3 by 11 box with x outermost, then y, then z, and returns the first
        // match, so the lowest x offset wins rather than the nearest pot; a pot at x offset -5 is
        // chosen over one at +1.
        for (int x = -radius; x <= radius; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = catPos.offset(x, y, z);
                    if (this.cat.level().getBlockState(pos).is(Blocks.FLOWER_POT)) {
                        this.targetPot = pos;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void start() {
        if (this.targetPot != null) {
            // Aims at the horizontal center of the pot's block at its own height, at speed 1.4.
            this.cat.getNavigation().moveTo(
                    this.targetPot.getX() + 0.5,
                    this.targetPot.getY(),
                    this.targetPot.getZ() + 0.5,
                    1.4
            );
        }
    }

    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.swatFlowerPots) return false;
        // Once navigation reports done, the goal ends, so the pot is broken only if the cat comes
        // within reach while its path is still running.
        return this.targetPot != null && !this.cat.getNavigation().isDone();
    }

    @Override
    public void tick() {
        if (this.targetPot != null) {
            // A squared distance of 2.0 is about 1.41 blocks from the bottom center of the pot.
            if (this.cat.distanceToSqr(
                    this.targetPot.getX() + 0.5,
                    this.targetPot.getY(),
                    this.targetPot.getZ() + 0.5) < 2.0) {

                if (!this.cat.level().isClientSide()) {
                    ((CatStatesSync) this.cat).ec$setAttacking(true);
                    // The true argument makes the broken pot drop as an item.
                    this.cat.level().destroyBlock(this.targetPot, true);
                    if (this.cat.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(
                                ParticleTypes.ITEM_SLIME,
                                targetPot.getX() + 0.5,
                                targetPot.getY() + 0.5,
                                targetPot.getZ() + 0.5,
                                10,             // Number of particles
                                0.2, 0.2, 0.2, // Spread (X, Y, Z)
                                0.1            // Speed/Velocity
                        );
                    }
                    // The pitch is a random value from 1.0 up to just under 2.0.
                    this.cat.playSound(
                            SoundEvents.DECORATED_POT_BREAK,
                            1.0F,
                            this.cat.getRandom().nextFloat() + 1.0F
                    );
                    this.brokeThePot = true;
                }

                ((CatStatesSync) this.cat).ec$setAttacking(false);
                // Cleared on both sides, including the client, where nothing is broken.
                this.targetPot = null;

                if (this.brokeThePot) {
                    this.cat.getNavigation().stop();
                    // After breaking the pot, look at the owner.
                    if (this.cat.getOwner() != null) {
                        this.cat.getLookControl().setLookAt(
                                this.cat.getOwner(),
                                30.0F,
                                30.0F
                        );
                    }
                    this.cat.playAmbientSound();
                    this.brokeThePot = false;
                }
                // Runs whether or not the pot was broken, so the client side also halts.
                this.cat.getNavigation().stop();
            }
        }
    }

    @Override
    public void stop() {
        this.cat.getNavigation().stop();
        ((CatStatesSync) this.cat).ec$setAttacking(false);
    }
}
