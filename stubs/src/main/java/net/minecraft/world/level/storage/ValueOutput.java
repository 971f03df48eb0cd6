// Stand-in for ValueOutput (not the real game): where an entity writes its save data.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putString(String key, String v);
    void putFloat(String key, float v);
    void putInt(String key, int v);
    void putBoolean(String key, boolean v);
    void putDouble(String key, double v);
}
