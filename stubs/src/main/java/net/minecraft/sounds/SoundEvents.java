// Stand-in for SoundEvents (not the real game): the sounds in use.
package net.minecraft.sounds;

public class SoundEvents {
    public static final SoundEvent VILLAGER_CELEBRATE = s("entity.villager.celebrate"),
        DECORATED_POT_BREAK = s("block.decorated_pot.break"), WOOD_HIT = s("block.wood.hit"), COD_FLOP = s("entity.cod.flop"),
        CAT_AMBIENT = s("entity.cat.ambient"), CAT_STRAY_AMBIENT = s("entity.cat.stray_ambient"), CAT_HISS = s("entity.cat.hiss"),
        CAT_EAT = s("entity.cat.eat"),
        CAT_BEG_FOR_FOOD = s("entity.cat.beg_for_food"), CAT_PURR = s("entity.cat.purr"), CAT_PURREOW = s("entity.cat.purreow");
    /**
     * Builds each sound from a string alone, where the game registers every sound.
     */
    private static SoundEvent s(String n) { return new SoundEvent("minecraft:" + n); }
}
