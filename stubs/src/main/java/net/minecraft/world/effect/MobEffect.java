// Stand-in for MobEffect (not the real game): a named status effect.
package net.minecraft.world.effect;

public class MobEffect {
    private final String name;
    public MobEffect(String name) { this.name = name; }
    public String toString() { return name; }
}
