// Stand-in for Level (not the real game): blocks over flat ground, entities, weather, time, particle and sound records.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class Level {
    public record ParticleRecord(ParticleOptions type, double x, double y, double z, int count) {}
    public record SoundRecord(SoundEvent sound, Entity entity, float volume, float pitch) {}
    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<SoundRecord> sounds = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final boolean clientSide;
    private int maxY = -1;
    protected long dayTime;
    protected boolean raining, thundering;
    protected int rainTime;
    protected Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }
    /**
     * An unset position below y 0 reads as grass and any other as air, a flat ground, where the
     * game reads its chunks.
     */
    public BlockState getBlockState(BlockPos p) { BlockState s = blocks.get(p); return s != null ? s : (p.getY() < 0 ? Blocks.GRASS_BLOCK : Blocks.AIR).defaultBlockState(); }
    /**
     * Flags are ignored and true is always returned here, where the game uses the flags for
     * neighbour and client updates and returns false when nothing changed.
     */
    public boolean setBlock(BlockPos p, BlockState s, int flags) {
        blocks.put(p, s);
        if (!s.isAir()) maxY = Math.max(maxY, p.getY());
        if (!s.is(Blocks.CHEST)) blockEntities.remove(p);
        else if (!(blockEntities.get(p) instanceof ChestBlockEntity)) setBlockEntity(new ChestBlockEntity(p));
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos p, BlockState s) { return setBlock(p, s, 3); }
    public boolean isEmptyBlock(BlockPos p) { return getBlockState(p).isAir(); }
    public boolean destroyBlock(BlockPos p, boolean drop) {
        BlockState s = getBlockState(p);
        if (s.isAir()) return false;
        Item item = s.getBlock().asItem();
        if (drop && item != Items.AIR) addFreshEntity(new ItemEntity(this, p.getX() + 0.5, p.getY() + 0.5, p.getZ() + 0.5, new ItemStack(item)));
        return setBlock(p, Blocks.AIR.defaultBlockState(), 3);
    }
    public BlockEntity getBlockEntity(BlockPos p) { return blockEntities.get(p); }
    public void setBlockEntity(BlockEntity be) { blockEntities.put(be.getBlockPos(), be); }
    public boolean canSeeSky(BlockPos p) {
        // Any non-air block above hides the sky here, even glass, where the game decides this from
        // sky light.
        for (int y = p.getY() + 1; y <= Math.max(maxY, -1); y++) if (!getBlockState(new BlockPos(p.getX(), y, p.getZ())).isAir()) return false;
        return true;
    }
    public boolean isRaining() { return raining; }
    public boolean isThundering() { return raining && thundering; }
    /**
     * A plain half-day split of each 24000 ticks stands in for the game's sky darkening level.
     */
    public boolean isBrightOutside() { return !isThundering() && dayTime % 24000 < 12000; }
    /**
     * This always returns true, even when the entity is already held, where the game refuses an
     * entity whose UUID is already present and returns false.
     */
    public boolean addFreshEntity(Entity e) { if (!entities.contains(e)) entities.add(e); return true; }
    public Entity getEntity(UUID id) { for (Entity e : entities) if (e.getUUID().equals(id) && !e.isRemoved()) return e; return null; }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> c, AABB box, Predicate<? super T> pred) {
        List<T> r = new ArrayList<>();
        for (Entity e : entities) if (c.isInstance(e) && !e.isRemoved() && (box == null || e.getBoundingBox().intersects(box)) && pred.test(c.cast(e))) r.add(c.cast(e));
        return r;
    }
    /**
     * The velocity is dropped and the particle only recorded, where the game's client level spawns
     * it.
     */
    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) { recordParticle(type, x, y, z, 1); }
    protected void recordParticle(ParticleOptions type, double x, double y, double z, int count) { particles.add(new ParticleRecord(type, x, y, z, count)); }
    public void recordSound(SoundEvent s, Entity e, float volume, float pitch) { sounds.add(new SoundRecord(s, e, volume, pitch)); }
    public void tick() {
        dayTime++;
        // Rain and thunder end together when this one countdown runs out, where the game times
        // thunder on its own and starts rain again itself.
        if (rainTime > 0 && --rainTime == 0) raining = thundering = false;
        for (Entity e : List.copyOf(entities)) if (!e.isRemoved()) e.tick();
        entities.removeIf(e -> {
            if (!e.isRemoved() && (e.isAlive() || e instanceof Player)) return false;
            e.discard();
            return true;
        });
    }
}
