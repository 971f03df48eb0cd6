package FoodsThatCatMightSteal;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * The fish a cat steals from its owner's hand, and that calls the owner's cats: raw and cooked cod
 * and salmon.
 */
public class FoodsThatCatMightSteal {
    public static boolean IsItem(Item item) {
        return item == Items.COD || item == Items.COOKED_COD || item == Items.SALMON || item == Items.COOKED_SALMON;
    }
}
