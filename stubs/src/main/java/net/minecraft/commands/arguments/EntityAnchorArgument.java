// Stand-in for EntityAnchorArgument (not the real game): only its Anchor.
package net.minecraft.commands.arguments;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class EntityAnchorArgument {
    public enum Anchor {
        FEET, EYES;
        public Vec3 apply(Entity e) { return this == EYES ? e.getEyePosition() : e.position(); }
    }
}
