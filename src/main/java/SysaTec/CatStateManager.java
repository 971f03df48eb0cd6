/*
 * Keeps a sitting flag per Cat object in a static map; setSitting overwrites any earlier value and
 * isSitting reports false for a cat never recorded.
 */
package SysaTec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.animal.feline.Cat;

public class CatStateManager {
    private static final Map<Cat, Boolean> sittingStates = new HashMap<>();

    public static void setSitting(Cat cat, boolean isSitting) {
        sittingStates.put(cat, isSitting);
    }

    public static boolean isSitting(Cat cat) {
        return sittingStates.getOrDefault(cat, false);
    }
}
