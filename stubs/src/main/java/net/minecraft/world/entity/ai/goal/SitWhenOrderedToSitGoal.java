// Stand-in for SitWhenOrderedToSitGoal (not the real game): a tame animal ordered to sit stays sitting.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToSitGoal extends Goal {
    private final TamableAnimal mob;
    public SitWhenOrderedToSitGoal(TamableAnimal mob) { this.mob = mob; setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE)); }
    public boolean canUse() { return mob.isTame() && !mob.isInWater() && mob.onGround() && mob.isOrderedToSit(); }
    public boolean canContinueToUse() { return mob.isOrderedToSit(); }
    public void start() { mob.getNavigation().stop(); mob.setInSittingPose(true); }
    public void stop() { mob.setInSittingPose(false); }
}
