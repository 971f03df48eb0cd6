package Mixins;

import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Gives InterruptChestUsage the two halves of a double chest.
 */
@Mixin(CompoundContainer.class)
public interface ChestAccessor {
    @Accessor("container1")
    Container getContainer1();

    @Accessor("container2")
    Container getContainer2();
}
