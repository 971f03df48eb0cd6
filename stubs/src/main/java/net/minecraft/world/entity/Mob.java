// Stand-in for Mob (not the real game): goals, navigation, controls, attack, interaction.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.control.*;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    private final PathNavigation navigation;
    private final LookControl lookControl;
    private final JumpControl jumpControl;
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = new PathNavigation(this);
        lookControl = new LookControl(this);
        jumpControl = new JumpControl(this);
        registerGoals();
    }
    protected void registerGoals() {}
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public JumpControl getJumpControl() { return jumpControl; }
    public void aiStep() {
        super.aiStep();
        if (level().isClientSide()) return;
        goalSelector.tick();
        navigation.tick();
        lookControl.tick();
        jumpControl.tick();
    }
    /**
     * The pitch limit is ignored in this stub, while Minecraft also turns the mob's pitch.
     */
    public void lookAt(Entity e, float maxYaw, float maxPitch) { rotateTowards(getEyePosition(), e.getEyePosition(), maxYaw); }
    public InteractionResult interact(Player player, InteractionHand hand) { return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS; }
    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * The type's attack value is dealt directly in this stub, while Minecraft adds weapon damage
     * and knockback.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) { return target.hurt((float) getType().attack); }
    protected SoundEvent getAmbientSound() { return null; }
    public void playAmbientSound() { SoundEvent s = getAmbientSound(); if (s != null) playSound(s, 1.0F, 1.0F); }
}
