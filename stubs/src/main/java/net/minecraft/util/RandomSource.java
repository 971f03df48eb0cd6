// Stand-in for RandomSource (not the real game): seeded randomness from a resettable global seed source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private static final Random SEEDS = new Random();
    private final Random random;
    private RandomSource(long seed) { random = new Random(seed); }
    public static RandomSource create() { return new RandomSource(SEEDS.nextLong()); }
    public static void setGlobalSeed(long seed) { SEEDS.setSeed(seed); }
    public int nextInt(int bound) { return random.nextInt(bound); }
    public long nextLong() { return random.nextLong(); }
    public float nextFloat() { return random.nextFloat(); }
    public double nextDouble() { return random.nextDouble(); }
}
