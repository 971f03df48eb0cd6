// Stand-in for ParticleTypes (not the real game): the particle kinds in use.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType HAPPY_VILLAGER = p("happy_villager"), HEART = p("heart"), GLOW = p("glow"),
        ANGRY_VILLAGER = p("angry_villager"), DRIPPING_WATER = p("dripping_water"), CLOUD = p("cloud"), ITEM_SLIME = p("item_slime"),
        CRIT = p("crit");
    private static SimpleParticleType p(String n) { return new SimpleParticleType(n); }
}
