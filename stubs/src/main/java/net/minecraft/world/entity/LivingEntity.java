// Stand-in for LivingEntity (not the real game): health, damage, effects, hands and a sleeping check that is always false.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.defineId(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); setHealth(getMaxHealth()); }
    protected void defineSynchedData(SynchedEntityData.Builder b) { b.define(DATA_HEALTH_ID, 1.0F); }
    public float getHealth() { return entityData.get(DATA_HEALTH_ID); }
    public void setHealth(float h) { entityData.set(DATA_HEALTH_ID, Math.max(0, Math.min(h, getMaxHealth()))); }
    public float getMaxHealth() { return getType().maxHealth; }
    public void heal(float a) { if (getHealth() > 0) setHealth(getHealth() + a); }
    public boolean isAlive() { return super.isAlive() && getHealth() > 0; }
    /**
     * Always false in this stub, unlike Minecraft, which reports true while the entity has a
     * sleeping position.
     */
    public boolean isSleeping() { return false; }
    /**
     * No armour, invulnerability time or damage source applies in this stub, unlike Minecraft.
     */
    public boolean hurt(float amount) {
        if (!isAlive()) return false;
        MobEffectInstance r = getEffect(MobEffects.RESISTANCE);
        if (r != null) amount *= Math.max(0, 1 - 0.2F * (r.getAmplifier() + 1));
        setHealth(getHealth() - amount);
        return true;
    }
    public double getSpeed() {
        MobEffectInstance s = getEffect(MobEffects.SPEED), w = getEffect(MobEffects.SLOWNESS);
        double f = (1 + (s == null ? 0 : 0.2 * (s.getAmplifier() + 1))) * (1 - (w == null ? 0 : 0.15 * (w.getAmplifier() + 1)));
        return getType().speed * Math.max(0, f);
    }
    public boolean addEffect(MobEffectInstance e) {
        MobEffectInstance o = activeEffects.get(e.getEffect());
        if (o != null && (e.getAmplifier() < o.getAmplifier() || e.getAmplifier() == o.getAmplifier() && e.getDuration() <= o.getDuration())) return false;
        activeEffects.put(e.getEffect(), e);
        return true;
    }
    public boolean hasEffect(Holder<MobEffect> e) { return activeEffects.containsKey(e); }
    public MobEffectInstance getEffect(Holder<MobEffect> e) { return activeEffects.get(e); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
    public ItemStack getItemInHand(InteractionHand h) { return hands[h.ordinal()]; }
    public void setItemInHand(InteractionHand h, ItemStack s) { hands[h.ordinal()] = s; }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    public void tick() { super.tick(); if (isAlive()) aiStep(); }
    public void aiStep() {
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) {
            MobEffectInstance e = it.next();
            if (e.getEffect() == MobEffects.REGENERATION && e.getDuration() % Math.max(1, 50 >> e.getAmplifier()) == 0 && getHealth() < getMaxHealth()) heal(1);
            if (!e.tick()) it.remove();
        }
    }
    public void addAdditionalSaveData(ValueOutput out) { out.putFloat("Health", getHealth()); }
    public void readAdditionalSaveData(ValueInput in) { setHealth(in.getFloatOr("Health", getMaxHealth())); }
}
