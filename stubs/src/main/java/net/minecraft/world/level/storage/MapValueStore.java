// Stand-in helper (not in the real game): map-backed ValueOutput and ValueInput.
package net.minecraft.world.level.storage;

import java.util.*;

/**
 * Keeps every value in one insertion-ordered map; a getter returns the default when the key is
 * missing or holds another type.
 */
public class MapValueStore implements ValueInput, ValueOutput {
    public final Map<String, Object> values = new LinkedHashMap<>();
    public void putString(String k, String v) { values.put(k, v); }
    public void putFloat(String k, float v) { values.put(k, v); }
    public void putInt(String k, int v) { values.put(k, v); }
    public void putBoolean(String k, boolean v) { values.put(k, v); }
    public void putDouble(String k, double v) { values.put(k, v); }
    public String getStringOr(String k, String d) { return values.get(k) instanceof String s ? s : d; }
    public float getFloatOr(String k, float d) { return values.get(k) instanceof Number n ? n.floatValue() : d; }
    public int getIntOr(String k, int d) { return values.get(k) instanceof Number n ? n.intValue() : d; }
    public boolean getBooleanOr(String k, boolean d) { return values.get(k) instanceof Boolean b ? b : d; }
    public double getDoubleOr(String k, double d) { return values.get(k) instanceof Number n ? n.doubleValue() : d; }
    public String toString() { return values.toString(); }
}
