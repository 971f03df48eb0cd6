// Stand-in for TamableAnimal (not the real game): tameness, owner, sit orders and sitting pose.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.network.syncher.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public abstract class TamableAnimal extends Animal {
    /**
     * Tame and sitting are two separate booleans in this stub, unlike Minecraft, which packs them
     * as bits of one synced byte.
     */
    private static final EntityDataAccessor<Boolean> DATA_TAME = SynchedEntityData.defineId(TamableAnimal.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DATA_SITTING = SynchedEntityData.defineId(TamableAnimal.class, EntityDataSerializers.BOOLEAN);
    private UUID ownerUUID;
    private LivingEntity owner;
    private boolean orderedToSit;
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
    protected void defineSynchedData(SynchedEntityData.Builder b) { super.defineSynchedData(b); b.define(DATA_TAME, false).define(DATA_SITTING, false); }
    public boolean isTame() { return entityData.get(DATA_TAME); }
    public void setTame(boolean t) { entityData.set(DATA_TAME, t); }
    public void tame(Player player) { setTame(true); setOwner(player); }
    public void setOwner(LivingEntity e) { owner = e; ownerUUID = e == null ? null : e.getUUID(); }
    public LivingEntity getOwner() {
        if (ownerUUID == null) return null;
        if (owner == null || owner.isRemoved() || owner.level() != level()) owner = level().getEntity(ownerUUID) instanceof LivingEntity e ? e : null;
        return owner;
    }
    public boolean isOwnedBy(LivingEntity e) { return e != null && e.getUUID().equals(ownerUUID); }
    public boolean isOrderedToSit() { return orderedToSit; }
    public void setOrderedToSit(boolean b) { orderedToSit = b; }
    public boolean isInSittingPose() { return entityData.get(DATA_SITTING); }
    public void setInSittingPose(boolean b) { entityData.set(DATA_SITTING, b); }
    public void addAdditionalSaveData(ValueOutput out) {
        super.addAdditionalSaveData(out);
        // The owner is written as a string in this stub, unlike Minecraft, which saves the UUID as
        // an int array.
        if (ownerUUID != null) out.putString("Owner", ownerUUID.toString());
        out.putBoolean("Sitting", orderedToSit);
    }
    public void readAdditionalSaveData(ValueInput in) {
        super.readAdditionalSaveData(in);
        String o = in.getStringOr("Owner", "");
        ownerUUID = o.isEmpty() ? null : UUID.fromString(o);
        owner = null;
        setTame(ownerUUID != null);
        orderedToSit = in.getBooleanOr("Sitting", false);
        setInSittingPose(orderedToSit);
    }
}
