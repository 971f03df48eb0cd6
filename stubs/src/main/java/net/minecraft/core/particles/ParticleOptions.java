// Stand-in for ParticleOptions (not the real game): a particle kind, known by name.
package net.minecraft.core.particles;

public interface ParticleOptions {}
