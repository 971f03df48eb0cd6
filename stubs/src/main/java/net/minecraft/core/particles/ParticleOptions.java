// Stand-in for ParticleOptions (not the real game): a particle kind.
package net.minecraft.core.particles;

public interface ParticleOptions {}
