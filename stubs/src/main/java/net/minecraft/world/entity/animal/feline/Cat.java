// Stand-in for Cat (not the real game): a tamable cat with lying state, collar colour and sound variant.
package net.minecraft.world.entity.animal.feline;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToSitGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class Cat extends TamableAnimal {
    private static final EntityDataAccessor<Boolean> IS_LYING = SynchedEntityData.defineId(Cat.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> RELAX_STATE_ONE = SynchedEntityData.defineId(Cat.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> DATA_COLLAR_COLOR = SynchedEntityData.defineId(Cat.class, EntityDataSerializers.INT);
    private static final CatSoundVariant.CatSoundSet CLASSIC_SET = new CatSoundVariant.CatSoundSet(h(SoundEvents.CAT_AMBIENT), h(SoundEvents.CAT_STRAY_AMBIENT),
        h(SoundEvents.CAT_HISS), h(SoundEvents.CAT_EAT), h(SoundEvents.CAT_BEG_FOR_FOOD),
        h(SoundEvents.CAT_PURR), h(SoundEvents.CAT_PURREOW));
    public static final Holder<CatSoundVariant> CLASSIC_SOUNDS = Holder.direct(new CatSoundVariant(CLASSIC_SET, CLASSIC_SET));
    private float lieDownAmount;

    public Cat(EntityType<? extends Cat> type, Level level) { super(type, level); setComponent(DataComponents.CAT_SOUND_VARIANT, CLASSIC_SOUNDS); }
    private static Holder<SoundEvent> h(SoundEvent s) { return Holder.direct(s); }
    protected void defineSynchedData(SynchedEntityData.Builder b) {
        super.defineSynchedData(b);
        b.define(IS_LYING, false).define(RELAX_STATE_ONE, false).define(DATA_COLLAR_COLOR, DyeColor.RED.getId());
    }
    /**
     * Only the sit goal is registered in this stub, while Minecraft's cat also follows temptations
     * and its owner and wanders.
     */
    protected void registerGoals() { goalSelector.addGoal(1, new SitWhenOrderedToSitGoal(this)); }
    public void tick() { super.tick(); updateLieDownAmount(); }
    private void updateLieDownAmount() { lieDownAmount = isLying() ? Math.min(1, lieDownAmount + 0.15F) : Math.max(0, lieDownAmount - 0.22F); }
    public boolean isLying() { return entityData.get(IS_LYING); }
    public void setLying(boolean b) { entityData.set(IS_LYING, b); }
    protected boolean isRelaxStateOne() { return entityData.get(RELAX_STATE_ONE); }
    public DyeColor getCollarColor() { return DyeColor.byId(entityData.get(DATA_COLLAR_COLOR)); }
    public void setCollarColor(DyeColor c) { entityData.set(DATA_COLLAR_COLOR, c.getId()); }
    public boolean isFood(ItemStack s) { return s.is(Items.COD) || s.is(Items.SALMON); }
    private CatSoundVariant.CatSoundSet sounds() { CatSoundVariant v = get(DataComponents.CAT_SOUND_VARIANT).value(); return isBaby() ? v.babySounds() : v.adultSounds(); }
    protected SoundEvent getAmbientSound() { return (isTame() ? sounds().ambientSound() : sounds().strayAmbientSound()).value(); }
    public void hiss() { playSound(sounds().hissSound().value(), 1.0F, 1.0F); }
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack s = player.getItemInHand(hand);
        if (isTame()) {
            // The owner's click only toggles sitting in this stub, while in Minecraft dyes also
            // recolour the collar and fish heal the cat.
            if (!isOwnedBy(player)) return InteractionResult.PASS;
            setOrderedToSit(!isOrderedToSit());
            setInSittingPose(isOrderedToSit());
            return InteractionResult.SUCCESS;
        }
        if (!isFood(s)) return super.mobInteract(player, hand);
        s.shrink(1);
        // Taming always succeeds in this stub, unlike Minecraft, where each fed fish tames with a
        // one-in-three chance.
        tame(player);
        setOrderedToSit(true);
        return InteractionResult.SUCCESS;
    }
    public void addAdditionalSaveData(ValueOutput out) { super.addAdditionalSaveData(out); out.putInt("CollarColor", getCollarColor().getId()); }
    public void readAdditionalSaveData(ValueInput in) { super.readAdditionalSaveData(in); setCollarColor(DyeColor.byId(in.getIntOr("CollarColor", DyeColor.RED.getId()))); }
}
