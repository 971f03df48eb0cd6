// Stand-in for LookControl (not the real game): keeps a look target and turns the mob toward it.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ;
    protected float yMaxRotSpeed;
    protected int lookAtCooldown;
    public LookControl(Mob mob) { this.mob = mob; }
    public void setLookAt(Entity e, float yMax, float xMax) { setLookAt(e.getX(), e.getEyeY(), e.getZ(), yMax, xMax); }
    public void setLookAt(double x, double y, double z, float yMax, float xMax) { wantedX = x; wantedY = y; wantedZ = z; yMaxRotSpeed = yMax; lookAtCooldown = 2; }
    public void tick() { if (lookAtCooldown > 0) { lookAtCooldown--; mob.rotateTowards(mob.getEyePosition(), new Vec3(wantedX, wantedY, wantedZ), yMaxRotSpeed); } }
}
