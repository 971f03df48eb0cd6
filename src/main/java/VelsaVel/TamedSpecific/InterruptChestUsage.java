package VelsaVel.TamedSpecific;

import Interfaces.CatStatesSync;

import Mixins.ChestAccessor;

import ServerConfig.EnhancedCatsConfig;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * While the owner has a chest menu open, the cat goes to a chest near itself. If the owner has
 * that same chest open, the cat closes the menu.
 */
public class InterruptChestUsage extends Goal {
    private final Cat cat;
    private int actionTimer;

    public InterruptChestUsage(Cat cat) {
        this.cat = cat;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // The config flag is checked here and again in canContinueToUse, so turning it off also
        // ends a running goal.
        if (!this.cat.onGround() || this.cat.isPassenger() || this.cat.isSprinting() || !EnhancedCatsConfig.INSTANCE.interruptChestUsage) {
            return false;
        }

        // Cast the LivingEntity owner to a Player
        LivingEntity owner = this.cat.getOwner();
        // With no owner, or an owner that is not a player, the goal never starts.
        Player player = owner instanceof Player ? (Player) owner : null;
        // Make sure the player is not null, and the current open menu is a Chest menu
        if (player != null && player.containerMenu instanceof ChestMenu) {
            // Only trigger occasionally
            return this.cat.getRandom().nextInt(20) == 0;
        }

        return false;
    }

    @Override
    public void start() {
        this.cat.getNavigation().stop();
        this.cat.setInSittingPose(false);
        // canUse only succeeds with a Player owner, so the owner is expected to be non-null here.
        assert this.cat.getOwner() != null;
        this.cat.getNavigation().moveTo(this.cat.getOwner().getX(), this.cat.getOwner().getY(), this.cat.getOwner().getZ(), 1.0D);
        // Gives 200 to 399 ticks.
        this.actionTimer = 200 + this.cat.getRandom().nextInt(200);
    }

    @Override
    public boolean canContinueToUse() {
        // Ends when the timer runs out, the cat leaves the ground, its path finishes, or the
        // config flag is turned off.
        return this.actionTimer > 0 && this.cat.onGround() && !this.cat.getNavigation().isDone() && EnhancedCatsConfig.INSTANCE.interruptChestUsage;
    }

    @Override
    public void tick() {
        // Scanned again every tick. The result is the first chest in scan order, not the nearest
        // one.
        BlockPos catTargetPos = getChestPos(); // The chest near the cat, target only this chest.

        if (catTargetPos != null) {
            // The cat counts as at the chest when standing on top of it, or within about 1.22
            // blocks (square root of 1.5) of the centre of its top face.
            boolean isAtChest = this.cat.blockPosition().equals(catTargetPos.above()) || this.cat.distanceToSqr(catTargetPos.getX() + 0.5, catTargetPos.getY() + 1, catTargetPos.getZ() + 0.5) < 1.5;

            if (isAtChest) {
                this.cat.getNavigation().stop(); // Stop moving

                // Periodically clear the attacking state
                if (this.actionTimer % 10 == 0) {
                    ((CatStatesSync) this.cat).ec$setAttacking(false);
                }

                // Is the player looking at *this specific* chest in any screen (single or double)?
                if (this.cat.getOwner() instanceof ServerPlayer player && player.containerMenu instanceof ChestMenu chestMenu) {
                    // A double chest menu wraps both halves in a CompoundContainer, so both the
                    // single and double cases are checked.
                    Container openContainer = chestMenu.getContainer();
                    boolean isPlayerOpeningCatsChest = false;

                    // Single chest?
                    if (openContainer instanceof ChestBlockEntity chestEntity) {
                        if (chestEntity.getBlockPos().equals(catTargetPos)) {
                            isPlayerOpeningCatsChest = true;
                        }
                    }
                    // Double chest?
                    else if (openContainer instanceof CompoundContainer doubleChest) {
                        // Use the ChestAccessor mixin to get the 2 internal chest halves
                        Container container1 = ((ChestAccessor) doubleChest).getContainer1();
                        // Either half counts as a match, since the scan may return the position of
                        // either half.
                        Container container2 = ((ChestAccessor) doubleChest).getContainer2();
                        // If either half is the target block, the player is looking at the cat's chest
                        if (container1 instanceof ChestBlockEntity chest1 && chest1.getBlockPos().equals(catTargetPos)) {
                            isPlayerOpeningCatsChest = true;
                        } else if (container2 instanceof ChestBlockEntity chest2 && chest2.getBlockPos().equals(catTargetPos)) {
                            isPlayerOpeningCatsChest = true;
                        }
                    }

                    // If the player is trying to access *this specific* chest, make the cat angry and force close.
                    if (isPlayerOpeningCatsChest) {
                        ((CatStatesSync) this.cat).ec$setAttacking(true);
                        player.closeContainer();
                        if (EnhancedCatsConfig.INSTANCE.hissOnChest) {
                            this.cat.hiss();
                        }
                    }
                }
            } else {
                // Paths to the chest's block corner, not its centre.
                this.cat.getNavigation().moveTo(catTargetPos.getX(), catTargetPos.getY(), catTargetPos.getZ(), 1.0D);
            }
        }

        // Counts down even when no chest is found, so the goal still ends within 200 to 399 ticks.
        this.actionTimer--;
    }

    /**
     * Scans a 21 by 21 by 5 box (2205 positions), with x outermost, then z, then y. Only
     * Blocks.CHEST matches. Returns null when no chest is found.
     */
    public BlockPos getChestPos(){
        BlockPos CatPos = this.cat.blockPosition();

        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                for (int y = -2; y <= 2; y++) { // Search 2 blocks below and above the cat
                    BlockPos pos = CatPos.offset(x, y, z);
                    BlockState blockState = this.cat.level().getBlockState(pos);

                    if (blockState.is(Blocks.CHEST)) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void stop() {
        ((CatStatesSync) this.cat).ec$setAttacking(false);
    }
}
