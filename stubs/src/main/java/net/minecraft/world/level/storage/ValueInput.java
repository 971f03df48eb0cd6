// Stand-in for ValueInput (not the real game): where an entity reads its save data, with defaults.
package net.minecraft.world.level.storage;

public interface ValueInput {
    String getStringOr(String key, String def);
    float getFloatOr(String key, float def);
    int getIntOr(String key, int def);
    boolean getBooleanOr(String key, boolean def);
    double getDoubleOr(String key, double def);
}
