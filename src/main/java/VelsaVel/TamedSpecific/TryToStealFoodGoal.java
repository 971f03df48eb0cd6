/*
 * AI goal in which a tamed cat takes one food item from its player owner's hand, runs off and eats
 * it. canUse starts it with a 1% chance per check when either hand holds an item
 * FoodsThatCatMightSteal.IsItem accepts and the cat's navigation is idle. tick approaches
 * crouching, waits out stealDelay while within one block, removes the item, then flees until eight
 * blocks away, where it plays an eat sound, shows particles and heals. gotFood carries the stolen
 * state across ticks and keeps canContinueToUse true after the hand is empty.
 */
package VelsaVel.TamedSpecific;

import FoodsThatCatMightSteal.FoodsThatCatMightSteal;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.CatSoundVariant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class TryToStealFoodGoal extends Goal {
    private final Cat cat;
    private int stealDelay = 0;
    /**
     * Keeps the goal alive through canContinueToUse once the owner's hands no longer hold food.
     */
    private boolean gotFood = false; // Track if we already grabbed food


    public TryToStealFoodGoal(Cat cat) {
        this.cat = cat;
        // MOVE and LOOK keep other goals that claim either flag from running alongside this one.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!EnhancedCatsConfig.INSTANCE.stealFood) return false;
        if (!cat.isTame() || cat.getOwner() == null || cat.level().isClientSide()) return false;
        if(!(cat.getOwner() instanceof Player player)) return false;
        var mainHand = player.getMainHandItem();
        var offHand = player.getOffhandItem();
        return cat.getNavigation().isDone()
                && (FoodsThatCatMightSteal.IsItem(mainHand.getItem()) || FoodsThatCatMightSteal.IsItem(offHand.getItem()))
                && cat.getRandom().nextFloat() < 0.01f;
    }

    @Override
    public void start() {
        // Gives 40 to 79 ticks, counted down only on ticks the cat spends within one block of the
        // owner.
        this.stealDelay = 40 + cat.getRandom().nextInt(40);
        this.gotFood = false;
    }

    @Override
    public boolean canContinueToUse() {
        if (!EnhancedCatsConfig.INSTANCE.stealFood) return false;
        var owner = cat.getOwner();
        if(!(owner instanceof Player player)) return false;
        var mainHand = player.getMainHandItem();
        var offHand = player.getOffhandItem();
        return FoodsThatCatMightSteal.IsItem(mainHand.getItem())
                || FoodsThatCatMightSteal.IsItem(offHand.getItem())
                || gotFood;
    }

    @Override
    public void tick() {
        if(!(cat.getOwner() instanceof Player player)) return;
        var mainHand = player.getMainHandItem();
        var offHand = player.getOffhandItem();
        // Prefers the main hand; if only the offhand holds food it is used, and if neither does,
        // the check below ends the tick unless food was already taken.
        ItemStack targetStack = FoodsThatCatMightSteal.IsItem(mainHand.getItem()) ? mainHand : offHand;
        if (!gotFood && !FoodsThatCatMightSteal.IsItem(targetStack.getItem())) return;

        // Look at the player
        cat.getLookControl().setLookAt(player, 30f, 30f);

        // Walk to player's hand
        if (!gotFood && cat.distanceToSqr(player) > 0.64) { // 0.8 blocks ~ distance once near the hand
            cat.setShiftKeyDown(true); // Crouch while stealing
            cat.getNavigation().moveTo(player, 0.9);
        }

        // Attempt to steal once close enough
        if (!gotFood && cat.distanceToSqr(player) <= 1.0) {
            // Between 0.8 and 1 block the cat both keeps walking and counts down; a delay of 50,
            // for example, needs 50 such ticks.
            if (--stealDelay <= 0) {
                cat.getJumpControl().jump();
                targetStack.shrink(1); // take one item
                gotFood = true;
                cat.setShiftKeyDown(false); // stop crouching
            }
        }

        // 64 is eight blocks squared; while closer, each tick picks a fresh spot up to 12 blocks
        // horizontally and 4 vertically away from the owner and runs there at speed 1.4.
        if (gotFood && cat.distanceToSqr(player) < 64) {
            // Move a bit away from player
            var fleePos = DefaultRandomPos.getPosAway(cat, 12, 4, player.position());
            if (fleePos != null) {
                cat.getNavigation().moveTo(fleePos.x, fleePos.y, fleePos.z, 1.4);
            }
        }
        // After eating, gotFood is false again, so the goal ends unless the owner still holds
        // food; then tick starts a new approach with stealDelay already at or below zero, and the
        // next item goes as soon as the cat is within one block.
        if (gotFood && cat.distanceToSqr(player) >= 64) {
            cat.getNavigation().stop();
            // Without a sound variant component the sound is skipped, but particles and healing
            // still happen.
            Holder<CatSoundVariant> holder = cat.get(DataComponents.CAT_SOUND_VARIANT);
            if (holder != null) {
                CatSoundVariant sounds = holder.value();
                CatSoundVariant.CatSoundSet sound=cat.isBaby() ? sounds.babySounds() : sounds.adultSounds();
                cat.playSound(sound.eatSound().value(), 1.0F, 1.0F);
            }
            if(cat.level() instanceof ServerLevel serverLevel){
                serverLevel.sendParticles(
                        ParticleTypes.HAPPY_VILLAGER,
                        cat.getX(),
                        cat.getY() + 0.5,
                        cat.getZ(),
                        5,
                        0.3, 0.3, 0.3,  // spread xyz
                        0.01
                );
            }
            cat.heal(2f);
            gotFood=false;
        }
    }

    @Override
    public void stop() {
        // Clears the crouch in case the goal ends mid-approach, for instance when the owner puts
        // the food away.
        cat.setShiftKeyDown(false);
        cat.getNavigation().stop();
    }
}
