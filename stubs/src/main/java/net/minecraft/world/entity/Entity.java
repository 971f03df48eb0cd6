// Stand-in for Entity (not the real game): position, simple physics, riding, synced data, names, save and load.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private final int id = IDS.incrementAndGet();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    protected UUID uuid = new UUID(random.nextLong(), random.nextLong());
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot;
    private boolean onGround, shiftKeyDown, sprinting, removed, customNameVisible;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder b = new SynchedEntityData.Builder();
        defineSynchedData(b);
        entityData = b.build();
    }
    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void addAdditionalSaveData(ValueOutput out);
    protected abstract void readAdditionalSaveData(ValueInput in);
    public SynchedEntityData getEntityData() { return entityData; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID u) { uuid = u; }
    public RandomSource getRandom() { return random; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public double getEyeY() { return position.y + type.height * 0.85; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean g) { onGround = g; }
    public void setYRot(float r) { yRot = r; }
    public float getBbHeight() { return type.height; }
    public AABB getBoundingBox() { double w = type.width / 2; return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + type.height, getZ() + w); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    public boolean isSprinting() { return sprinting; }
    /**
     * Only the block at the feet counts in this stub, unlike Minecraft, which measures fluid
     * height over the bounding box.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).getFluidState().is(FluidTags.WATER); }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }
    public void discard() { stopRiding(); ejectPassengers(); removed = true; }
    public boolean hurt(float amount) { return false; }
    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }
    public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public boolean closerThan(Entity e, double d) { return distanceToSqr(e) < d * d; }
    public boolean closerThan(Entity e, double h, double v) {
        double dx = e.getX() - getX(), dy = e.getY() - getY(), dz = e.getZ() - getZ();
        return dx * dx + dz * dz < h * h && dy * dy < v * v;
    }
    public Component getName() { return customName != null ? customName : type.getDescription(); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component c) { customName = c; }
    public boolean isCustomNameVisible() { return customNameVisible; }
    public void setCustomNameVisible(boolean b) { customNameVisible = b; }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> t) { return (T) components.get(t); }
    public <T> void setComponent(DataComponentType<T> t, T value) { components.put(t, value); }
    public boolean startRiding(Entity v) {
        if (v == this || v.vehicle == this) return false;
        stopRiding();
        vehicle = v;
        v.passengers.add(this);
        return true;
    }
    public void stopRiding() { if (vehicle != null) { vehicle.passengers.remove(this); vehicle = null; } }
    public void ejectPassengers() { for (Entity p : List.copyOf(passengers)) p.stopRiding(); }
    public boolean isPassenger() { return vehicle != null; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public void playSound(SoundEvent sound, float volume, float pitch) { level.recordSound(sound, this, volume, pitch); }
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) { rotateTowards(anchor.apply(this), target, 360); }
    public void rotateTowards(Vec3 from, Vec3 to, float maxYaw) {
        double dx = to.x - from.x, dz = to.z - from.z;
        yRot = Mth.approachDegrees(yRot, (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90, maxYaw);
    }
    /**
     * Movement here is a simplified block-step model, unlike Minecraft, which collides the
     * bounding box against block shapes.
     */
    public void tick() {
        if (vehicle != null) {
            if (!vehicle.isRemoved()) { setPos(vehicle.getX(), vehicle.getY() + vehicle.getBbHeight(), vehicle.getZ()); deltaMovement = Vec3.ZERO; onGround = false; return; }
            stopRiding();
        }
        boolean water = isInWater();
        Vec3 d = deltaMovement;
        double x = getX() + d.x, y = getY(), z = getZ() + d.z, dx = d.x, dy = d.y, dz = d.z;
        BlockPos f = BlockPos.containing(x, y + 1e-4, z);
        if (level.getBlockState(f).blocksMotion()) {
            if (onGround && !level.getBlockState(f.above()).blocksMotion()) y = f.getY() + 1;
            else { x = getX(); z = getZ(); dx = dz = 0; }
        }
        double ny = y + dy;
        onGround = false;
        if (dy <= 0) {
            for (int by = Mth.floor(y - 1e-4); by >= Mth.floor(ny - 1e-4); by--)
                if (level.getBlockState(BlockPos.containing(x, by, z)).blocksMotion()) { ny = by + 1; dy = 0; onGround = true; break; }
        } else if (level.getBlockState(BlockPos.containing(x, ny + type.height, z)).blocksMotion()) { ny = Mth.floor(ny + type.height) - type.height; dy = 0; }
        setPos(x, ny, z);
        double fr = water ? 0.8 : onGround ? 0.546 : 0.91;
        deltaMovement = new Vec3(dx * fr, water ? dy * 0.8 : (dy - 0.08) * 0.98, dz * fr);
        for (Entity p : passengers) p.setPos(x, ny + type.height, z);
    }
    public void saveWithoutId(ValueOutput out) {
        // Position, yaw and UUID are separate scalar keys in this stub, unlike Minecraft, which
        // saves Pos and Rotation lists and the UUID as an int array.
        out.putDouble("X", getX()); out.putDouble("Y", getY()); out.putDouble("Z", getZ()); out.putFloat("Yaw", yRot);
        out.putString("UUID", uuid.toString());
        // The custom name is kept as plain text in this stub, unlike Minecraft, which saves a text
        // component.
        if (customName != null) out.putString("CustomName", customName.getString());
        out.putBoolean("CustomNameVisible", customNameVisible);
        addAdditionalSaveData(out);
    }
    public void load(ValueInput in) {
        setPos(in.getDoubleOr("X", getX()), in.getDoubleOr("Y", getY()), in.getDoubleOr("Z", getZ()));
        yRot = in.getFloatOr("Yaw", yRot);
        String u = in.getStringOr("UUID", ""), n = in.getStringOr("CustomName", "");
        if (!u.isEmpty()) uuid = UUID.fromString(u);
        customName = n.isEmpty() ? null : Component.literal(n);
        customNameVisible = in.getBooleanOr("CustomNameVisible", false);
        readAdditionalSaveData(in);
    }
    public String toString() { return type + "#" + id + position; }
}
