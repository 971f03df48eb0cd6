// Stand-in for ItemEntity (not the real game): a dropped item stack.
package net.minecraft.world.entity.item;

import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.defineId(ItemEntity.class, EntityDataSerializers.ITEM_STACK);
    private int age;
    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(random.nextDouble() * 0.2 - 0.1, 0.2, random.nextDouble() * 0.2 - 0.1);
        setItem(stack);
    }
    protected void defineSynchedData(SynchedEntityData.Builder b) { b.define(DATA_ITEM, ItemStack.EMPTY); }
    public ItemStack getItem() { return entityData.get(DATA_ITEM); }
    public void setItem(ItemStack s) { entityData.set(DATA_ITEM, s); }
    public void tick() { super.tick(); if (++age >= 6000 || getItem().isEmpty()) discard(); }
    /**
     * Only the item's name and count are saved, unlike the game, which saves the whole stack with
     * its components, plus health and pickup delay.
     */
    protected void addAdditionalSaveData(ValueOutput out) { out.putString("Item", getItem().getItem().toString()); out.putInt("Count", getItem().getCount()); out.putInt("Age", age); }
    protected void readAdditionalSaveData(ValueInput in) { setItem(new ItemStack(Items.byName(in.getStringOr("Item", "air")), in.getIntOr("Count", 1))); age = in.getIntOr("Age", 0); }
}
