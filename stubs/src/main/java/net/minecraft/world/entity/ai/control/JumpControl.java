// Stand-in for JumpControl (not the real game): a requested jump pushes a mob on the ground upward.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;
    public JumpControl(Mob mob) { this.mob = mob; }
    public void jump() { jump = true; }
    public void tick() {
        if (jump && mob.onGround()) { mob.setDeltaMovement(mob.getDeltaMovement().x, 0.42, mob.getDeltaMovement().z); mob.setOnGround(false); }
        jump = false;
    }
}
