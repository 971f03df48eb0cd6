// Stand-in for DefaultRandomPos (not the real game): random ground spots near a mob, or away from a point.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DefaultRandomPos {
    /**
     * Only solid-ground checks apply in this stub, while Minecraft also weighs path cost and the
     * mob's home restriction.
     */
    public static Vec3 getPosAway(PathfinderMob mob, int h, int v, Vec3 from) { Vec3 d = mob.position().subtract(from); return find(mob, h, v, d.lengthSqr() < 1e-6 ? null : d); }
    private static Vec3 find(PathfinderMob mob, int h, int v, Vec3 dir) {
        RandomSource r = mob.getRandom();
        Level l = mob.level();
        for (int i = 0; i < 10; i++) {
            int dx = r.nextInt(2 * h + 1) - h, dz = r.nextInt(2 * h + 1) - h;
            if (dir != null && dx * dir.x + dz * dir.z <= 0) continue;
            BlockPos p = mob.blockPosition().offset(dx, r.nextInt(2 * v + 1) - v, dz);
            for (int k = 0; k < 2 * v && l.getBlockState(p).blocksMotion(); k++) p = p.above();
            for (int k = 0; k < 2 * v && !l.getBlockState(p.below()).blocksMotion(); k++) p = p.below();
            if (!l.getBlockState(p).blocksMotion() && l.getBlockState(p.below()).blocksMotion()) return Vec3.atBottomCenterOf(p);
        }
        return null;
    }
}
