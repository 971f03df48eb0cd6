// Stand-in for MobEffects (not the real game): the effects in use.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffects {
    public static final Holder<MobEffect> SPEED = e("speed"), SLOWNESS = e("slowness"), REGENERATION = e("regeneration"), RESISTANCE = e("resistance");
    private static Holder<MobEffect> e(String n) { return Holder.direct(new MobEffect(n)); }
}
