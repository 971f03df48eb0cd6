/*
 * Makes a cat whose mood score has reached 100 chase the nearest dropped item within 5 blocks,
 * purring as it goes and knocking the item about when close. canUse picks and stores the target.
 * start begins pathing and draws a random time limit. tick re-paths, purrs and swats, and
 * canContinueToUse both checks the target and counts the limit down. The mood score is shared with
 * other goals through CatStatesSync, and each swat raises it.
 */
package VelsaVel.TamedSpecific;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.CatSoundVariant;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PlayWithItemsGoal extends Goal {
    private final Cat cat;
    private final CatStatesSync moodAccessor;
    /**
     * Set by canUse, read by start and tick, and cleared by stop; the entity can die while it is
     * held, so tick and canContinueToUse both check isAlive.
     */
    private ItemEntity targetItem;
    private int playTick;
    /**
     * Time limit in ticks; it is counted down in canContinueToUse, not in tick.
     */
    private int intervalTicks;
    private void resetInterval()
    {
        // Gives 20 * (16 + 0..5), so 320 to 420 ticks.
        this.intervalTicks = 20 * (16 + this.cat.getRandom().nextInt(6));
    }

    public PlayWithItemsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.LOOK));
        this.moodAccessor = (CatStatesSync) cat;
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.playWithItems) return false;
        // Only run once the mood score has reached 100 and the cat isn't sitting.
        if (!(this.moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 100.0f) && !this.cat.isInSittingPose()) {
            AABB searchArea = this.cat.getBoundingBox().inflate(5.0D);
            // The filter accepts every item entity; the box is the cat's bounding box grown by 5
            // blocks on each side.
            List<ItemEntity> items = this.cat.level().getEntitiesOfClass(ItemEntity.class, searchArea, item -> true);

            // Picks the item with the smallest squared distance; an empty list yields null, so
            // canUse returns false.
            this.targetItem = items.stream()
                    .min(Comparator.comparingDouble(item -> item.distanceToSqr(this.cat)))
                    .orElse(null);

            return this.targetItem != null;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.playWithItems) return false;
        // The pre-decrement runs only after the earlier checks pass, so the limit is spent only
        // while the item is alive, within the square root of 20 (about 4.47 blocks) and the cat is
        // not sitting; starting from 320, the 320th such check reaches 0 and ends the goal.
        return this.targetItem != null && this.targetItem.isAlive() && this.cat.distanceToSqr(this.targetItem) < 20.0D && --this.intervalTicks > 0 && !this.cat.isInSittingPose();
    }

    @Override
    public void start() {
        this.playTick = 0;
        this.cat.getNavigation().moveTo(this.targetItem, 1.3);
        this.resetInterval();
    }

    @Override
    public void tick() {
        if (this.targetItem == null || !this.targetItem.isAlive()) {
            return;
        }
        // The path is rebuilt every tick because swatting keeps moving the item.
        this.cat.getNavigation().moveTo(this.targetItem, 1.3D);
        this.cat.getLookControl().setLookAt(targetItem, 30, 30);

        this.playTick++;
        // Every 30 ticks play a "purr" to show that the cat is happy.
        if (this.playTick >= 30) {
            this.playTick = 0;

            Holder<CatSoundVariant> soundVariantHolder = this.cat.get(DataComponents.CAT_SOUND_VARIANT);

            if (soundVariantHolder != null) {
                // Unwrap the Holder into the actual CatSoundVariant record
                CatSoundVariant variant = soundVariantHolder.value();

                // Select either Adult sounds or Baby sounds based on the cat's age
                CatSoundVariant.CatSoundSet soundSet = this.cat.isBaby() ? variant.babySounds() : variant.adultSounds();

                this.cat.playSound(soundSet.purrSound().value(), 1.0F, 1.0F);
            }
        }

        // Checked every tick, so the cat swats on every tick it stays within about 1.41 blocks.
        // Mood grows by 0.02 at or below 1 and by 4.3 above it; from 100, ten swats give 143.
        if (this.cat.distanceToSqr(this.targetItem) < 2.0) {
            float currentMood = this.moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();
            float moodGain = (currentMood <= 1) ? 0.02f : 4.3f;
            this.moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(currentMood + moodGain);
            Vec3 velocity;
            // Picks one of four horizontal pushes of 0.5, each with 0.5 upward; the push is added
            // to the current motion, so repeated swats stack.
            switch (this.cat.getRandom().nextInt(4)) {
                case 0 -> velocity = new Vec3(0.5, 0.5, 0);
                case 1 -> velocity = new Vec3(-0.5, 0.5, 0);
                case 2 -> velocity = new Vec3(0, 0.5, 0.5);
                default -> velocity = new Vec3(0, 0.5, -0.5);
            }
            targetItem.setDeltaMovement(targetItem.getDeltaMovement().add(velocity));
            // Particles are sent only from the server level.
            if (this.cat.level() instanceof ServerLevel serverLevel) {
                // Spawn 3 particles around the item
                serverLevel.sendParticles(
                        ParticleTypes.HAPPY_VILLAGER,
                        targetItem.getX(),
                        targetItem.getY() + 0.5,
                        targetItem.getZ(),
                        3,             // Number of particles
                        0.0, 0.3, 0.0, // Spread (X, Y, Z)
                        0.3            // Speed/Velocity
                );
            }
        }
    }

    @Override
    public void stop() {
        // Dropping the target makes the next canUse search for an item again.
        this.targetItem = null;
        this.cat.getNavigation().stop();
    }
}
