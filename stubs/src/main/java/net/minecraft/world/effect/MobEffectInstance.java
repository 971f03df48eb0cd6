// Stand-in for MobEffectInstance (not the real game): an effect with duration (ticks) and amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private final boolean visible;
    private int duration;
    /**
     * The ambient argument is dropped in this stub, unlike Minecraft, which stores the ambient
     * flag.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect; this.duration = duration; this.amplifier = amplifier; this.visible = visible;
    }
    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean isVisible() { return visible; }
    public boolean tick() { return --duration > 0; }
    public String toString() { return effect.value() + " x" + (amplifier + 1) + ", " + duration + " ticks"; }
}
