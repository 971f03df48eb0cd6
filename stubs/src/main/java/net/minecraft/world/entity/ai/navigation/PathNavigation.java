// Stand-in for PathNavigation (not the real game): straight-line walking to a point or an entity.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 target;
    private Entity targetEntity;
    private double speedModifier, best;
    private int stuck;
    public PathNavigation(Mob mob) { this.mob = mob; }
    public boolean moveTo(double x, double y, double z, double speed) { targetEntity = null; return start(new Vec3(x, y, z), speed); }
    public boolean moveTo(Entity e, double speed) { targetEntity = e; return start(e.position(), speed); }
    /**
     * Always true in this stub, while Minecraft returns false when no path is found.
     */
    private boolean start(Vec3 t, double speed) { target = t; speedModifier = speed; best = Double.MAX_VALUE; stuck = 0; return true; }
    public void stop() { target = null; targetEntity = null; }
    public boolean isDone() { return target == null; }
    public boolean isInProgress() { return target != null; }
    public BlockPos getTargetPos() { return target == null ? null : BlockPos.containing(target); }
    /**
     * Steers straight at the target with no path search in this stub, unlike Minecraft.
     */
    public void tick() {
        if (target == null) return;
        if (targetEntity != null) { if (!targetEntity.isAlive()) { stop(); return; } target = targetEntity.position(); }
        double dx = target.x - mob.getX(), dz = target.z - mob.getZ(), d = Math.sqrt(dx * dx + dz * dz);
        if (d < 0.5) { stop(); return; }
        if (d < best - 0.01) { best = d; stuck = 0; } else if (++stuck > 60) { stop(); return; }
        double step = Math.min(d, speedModifier * mob.getSpeed());
        mob.setDeltaMovement(dx / d * step, mob.getDeltaMovement().y, dz / d * step);
        mob.setYRot((float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90);
    }
}
