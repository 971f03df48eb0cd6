// Stand-in for SimpleParticleType (not the real game): a particle kind without options.
package net.minecraft.core.particles;

public record SimpleParticleType(String name) implements ParticleOptions {
    public String toString() { return name; }
}
