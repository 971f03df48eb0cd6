package HandleOwnerCalls;

import FoodsThatCatMightSteal.FoodsThatCatMightSteal;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.feline.Cat;

/**
 * A player on the server who uses a fish calls their own tamed cats within 16 blocks that are not
 * ordered to sit. The use itself goes on as usual.
 */
public class FishUseHandler {
    public static void registerFishUseCallback() {
        UseItemCallback.EVENT.register((player, level, hand) -> {
            if (!level.isClientSide() && FoodsThatCatMightSteal.IsItem(player.getItemInHand(hand).getItem())) {
                for (Cat cat : level.getEntitiesOfClass(Cat.class, player.getBoundingBox().inflate(16.0),
                        nearbyCat -> nearbyCat.isTame() && nearbyCat.isOwnedBy(player) && !nearbyCat.isOrderedToSit() && nearbyCat.closerThan(player, 16.0))) {
                    cat.getNavigation().moveTo(player, 1.2);
                }
            }
            return InteractionResult.PASS;
        });
    }
}
