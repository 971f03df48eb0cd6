package VelsaVel.TamedSpecific;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.CatSoundVariant;

/**
 * A tamed cat sits and purrs for a random time.
 */
public class MakeBiscuitsGoal extends Goal {
    private final Cat cat;
    private int biscuitTicks;
    private int delay = 0;

    public MakeBiscuitsGoal(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }
    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.makeBiscuits) return false;
        // Only allow the goal to start under these conditions.
        if (!this.cat.onGround() || this.cat.isPassenger() || this.cat.isSprinting() || !this.cat.isTame()) {
            return false;
        }
        // Starts on a 1-in-400 roll per check.
        return this.cat.getRandom().nextInt(400) == 0;
    }

    @Override
    public void start() {
        // Execute when the goal starts.
        this.cat.getNavigation().stop();
        this.cat.setInSittingPose(true); // Sit while making biscuits.
        // Gives 210 to 409 ticks.
        this.biscuitTicks = 210 + this.cat.getRandom().nextInt(200); // Set biscuit duration.
        delay = 0;
    }
    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.makeBiscuits) return false;
        // Allow the goal to continue only while making biscuits is active.
        return this.biscuitTicks > 0 && this.cat.onGround() && this.cat.getNavigation().isDone();
    }

    @Override
    public void tick() {
        // Decrease the remaining biscuit ticks every tick.
        this.biscuitTicks--;
        delay++;

        // The synced sitting state is set from the 20th tick on, and set again on every later
        // tick.
        if (delay >= 20) {
            ((CatStatesSync) this.cat).ec$setSitting(true);
        }
        // Checked after the decrement, so the cat purrs whenever the remaining count is a multiple
        // of 20, including the final 0.
        if (this.biscuitTicks % 20 == 0) {
            Holder<CatSoundVariant> soundVariantHolder = this.cat.get(DataComponents.CAT_SOUND_VARIANT);

            // A cat without a sound variant component stays silent.
            if (soundVariantHolder != null) {
                // Unwrap the Holder into the actual CatSoundVariant record
                CatSoundVariant variant = soundVariantHolder.value();
                // Select either Adult sounds or Baby sounds based on the cat's age
                CatSoundVariant.CatSoundSet soundSet = this.cat.isBaby() ? variant.babySounds() : variant.adultSounds();
                this.cat.playSound(soundSet.purrSound().value(), 1.0F, 1.0F);
            }
        }
    }

    @Override
    public void stop() {
        // Execute when the goal stops.
        ((CatStatesSync) this.cat).ec$setSitting(false);
        this.cat.setInSittingPose(false); // Biscuit finished
        this.cat.setLying(false);
        // delay is reset both here and in start.
        delay = 0;
    }
}
