package Mixins;

import ServerConfig.EnhancedCatsConfig;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.fish.AbstractFish;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While fishJump is on, a fish in water now and then leaps up and sideways, so that some land out
 * of the water for the cats to hunt.
 */
@Mixin(AbstractFish.class)
public abstract class FishEntityMixin {
    @Inject(method = "aiStep", at = @At("HEAD"))
    private void fishJump(CallbackInfo ci) {
        AbstractFish fish = (AbstractFish) (Object) this;
        RandomSource random = fish.getRandom();
        // A 1-in-200 roll per tick: about one leap every 10 seconds per fish.
        if (EnhancedCatsConfig.INSTANCE.fishJump && fish.isInWater() && random.nextInt(200) == 0) {
            fish.setDeltaMovement(fish.getDeltaMovement().add((random.nextDouble() - 0.5) * 0.8, 0.7, (random.nextDouble() - 0.5) * 0.8));
        }
    }
}
