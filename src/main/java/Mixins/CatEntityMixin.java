/*
 * Adds behaviour to every vanilla cat through Mixin injections: extra synced entity data, extra AI
 * goals, saved fields, and a per-tick routine. That routine covers baby-villager play and feeding,
 * fish hunting, weather fear, fatness, and a mood score for tamed cats. onTick runs at the head of
 * each tick and calls the helper routines in a fixed order, most of them behind a flag in
 * EnhancedCatsConfig.INSTANCE. The helpers coordinate through shared instance fields such as
 * gotpickedup, hascod, isbusyhunting, notinmoodtoplay, ParticleTick and isDepressed, so what one
 * routine writes steers another later in the same tick or on the next one. Mood, fatness, age and
 * several flags live in SynchedEntityData and are reached through the CatStatesSync accessors, and
 * part of the state is written to and read back from the entity's save data.
 */
package Mixins;

import VelsaVel.BabyCatsPlayGoal;
import VelsaVel.FollowCreeperGoal;
import VelsaVel.SharpenNailsOnLog;
import VelsaVel.SitWhenIdleGoal;
import VelsaVel.SleepNearHeatSourceGoal;
import VelsaVel.SleepWhenIdleGoal;
import VelsaVel.TamedSpecific.CatLoafGoal;
import VelsaVel.TamedSpecific.InterruptChestUsage;
import VelsaVel.TamedSpecific.LayDownOnOwnerLegGoal;
import VelsaVel.TamedSpecific.MakeBiscuitsGoal;
import VelsaVel.TamedSpecific.PlayWithItemsGoal;
import VelsaVel.TamedSpecific.SitWhenIdleTamedGoal;
import VelsaVel.TamedSpecific.SleepWhenIdleTamedGoal;
import VelsaVel.TamedSpecific.SwatFlowerPotsGoal;
import VelsaVel.TamedSpecific.TryToStealFoodGoal;
import VelsaVel.TamedSpecific.ZoomiesGoal;
import VelsaVel.WanderAroundHomeGoal;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.protocol.game.ClientboundSetPassengersPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.feline.CatSoundVariant;
import net.minecraft.world.entity.animal.fish.AbstractFish;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Targets Cat. The class extends TamableAnimal so that inherited members such as goalSelector and
 * getEntityData compile. At run time this is the Cat itself, which is why the methods cast
 * (Cat)(Object) this to reach Cat-only methods.
 */
@Mixin(Cat.class)
public abstract class CatEntityMixin extends TamableAnimal implements CatStatesSync {

    /**
     * Satisfies TamableAnimal's constructor so the class compiles; it adds no state of its own.
     */
    protected CatEntityMixin(EntityType<? extends TamableAnimal> entityType, ServerLevel world) {
        super(entityType, world);
    }


    /**
     * Counts play ticks with a baby villager, once per villager in range per tick; the pet effect
     * needs 80 or more and a close villager.
     */
    @Unique
    int pettick = 0;

    /**
     * Advances once per BabyvillagerAnnoysCat call. It is pinned to 200 on pickup and set back to
     * 0 at release; otherwise it only grows.
     */
    @Unique
    int villagerhappy = 0;

    /**
     * Starts at 200 and grows by one each BabyvillagerAnnoysCat call, so a fresh cat plays for
     * about 600 ticks before it reaches 800. It only restarts at 0 when no baby villager is in
     * range.
     */
    @Unique
    int tiredofplaying = 200;

    /**
     * Rolling window of the owner's most recent positions, one added per tick while the cat is
     * tame.
     */
    @Unique
    private final Queue<Vec3> ownerPositions = new LinkedList<>();

    /**
     * Set in onTick while the cat sits or lies; while it is true the cat does not chase fish or
     * get carried by a villager.
     */
    @Unique
    boolean notinmoodtoplay = false;
    /**
     * True from the moment the cat mounts a villager until the release at villagerhappy 450.
     */
    @Unique
    boolean gotpickedup = false;

    /**
     * When true and baby villagers are near, the cat flees from them and hisses.
     */
    @Unique
    boolean gothurt = false;

    /**
     * Written by the villager play and begging code to mark that the cat is occupied with a
     * villager.
     */
    @Unique
    boolean isbusyplaying = false;

    /**
     * Written by cathuntsfish; villager play, pickup, begging and cod feeding all wait while it is
     * true.
     */
    @Unique
    boolean isbusyhunting = false;
    /**
     * Counts flee steps from baby villagers while hurt; the cat hisses when the count hits exactly
     * 60.
     */
    @Unique
    int hurttick = 0;

    /**
     * While true, onTick dismounts the cat every tick; a new pickup clears it.
     */
    @Unique
    boolean endplaytime = false;
    /**
     * Counts calls where a cod-carrying villager stands close to a cat that is not being carried;
     * the feed happens at 120.
     */
    @Unique
    int codtick = 0;

    /**
     * Set when an untamed cat eats a villager's cod, and required before a villager will carry it;
     * nothing in this class clears it.
     */
    @Unique
    boolean likedvillager = false;

    /**
     * True from the moment a villager is handed a cod for this cat until the cat eats it.
     */
    @Unique
    boolean hascod = false;
    /**
     * One counter serves both the begging and the eating sounds in getfish; each sound needs it to
     * equal 120 exactly.
     */
    @Unique
    int begforfood = 0;
    /**
     * Advances only on the random 40% passes in getfish while no cod is out; at 120 a villager is
     * handed one.
     */
    @Unique
    int coddelay = 0;

    /**
     * Counts ticks while isfull holds; at 380 or more isfull is cleared.
     */
    @Unique
    int saturationtick = 0;

    @Unique
    boolean isfull = false;
    /**
     * RainyDay sends an extra drip particle while this is at most 120.
     */
    @Unique
    int paricletick = 0;
    /**
     * Set in handleOwnerDisconnected when an owner exists and is more than 20 blocks away.
     */
    @Unique
    boolean wanderaround = false;

    /**
     * True while the cat sees the sky in rain or thunder. It gates the drip particles, the rain
     * mood loss and the lie-down in handleOwnerDisconnected.
     */
    @Unique
    boolean ParticleTick = false;

    /**
     * Counts thunder ticks near the owner; at 80 the cat cries, loses mood and the count restarts.
     */
    @Unique
    int StormParticleAndSoundTick = 0;

    /**
     * Incremented by both RainyDay and GrumpyState, so a grumpy cat out in the rain reaches the
     * hiss threshold twice as fast. It is also the value behind the SoundTick accessors.
     */
    @Unique
    int SoundTick = 0;

    /**
     * Set only while rain or thunder is active for an untamed cat, and left as it is when the
     * weather clears. It blocks fish chasing and must be true before RainyDayUntamed moves to
     * shelter.
     */
    @Unique
    boolean IsBelowRain = false;

    /**
     * Counts ticks under cover while it rains or thunders; at 120 it clears ParticleTick for that
     * tick and restarts.
     */
    @Unique
    int WaitTick = 0;

    /**
     * The cat's name without the mood suffix. showMoodStatus rebuilds the displayed name from it,
     * and it is saved as OriginalName.
     */
    @Unique
    private Component originalName;

    /**
     * True while showMoodStatus has put the suffix on; while it is false, ManageMood copies
     * getName() into originalName every tick.
     */
    @Unique
    private boolean SavedName = false;

    /**
     * Ticks toward the next happy purr and particles at 120.
     */
    @Unique
    private int HappyTick = 0;

    /**
     * Ticks toward the next super-happy purr and particles at 120.
     */
    @Unique
    private int SuperHappy = 0;

    /**
     * Recomputed in IsPurring as lying or sleeping, before the owner effect is decided.
     */
    @Unique
    private boolean Purring = false;


    /**
     * IsSitting only ever sets this true; setting it back to false is left to callers of
     * enhancedCats$SetSitting.
     */
    @Unique
    private boolean Sitting = false;

    /**
     * The owner's wander-mode toggle. switchMode flips it, it is saved as CanW, and
     * handleOwnerDisconnected reads it through enhancedCats$getCanW.
     */
    @Unique
    public boolean isWanderaround = false;

    /**
     * Copy of the vanilla age taken every tick; the server pushes it into AGE and it is saved as
     * timeToGrow.
     */
    @Unique
    public int age = 0;


    /**
     * Advanced by every updateLieDownAmount call; purring happens on multiples of 40.
     */
    @Unique
    public int purrTick = 0;

    /**
     * Shadowed so the mixin can call Cat's own lying and relax-state checks; Mixin binds these
     * abstract declarations to the target's methods.
     */
    @Shadow
    public abstract boolean isLying();

    @Shadow
    protected abstract boolean isRelaxStateOne();

    /**
     * Each accessor added to the cat's synced data needs a matching define call in InitDataTracker
     * before get or set can use it. Values set on the server reach clients through entity data
     * sync.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> LOAFING = SynchedEntityData.defineId(CatEntityMixin.class, EntityDataSerializers.BOOLEAN);

    /**
     * Synced copy of the vanilla age. Only the server writes it, in onTick, and
     * enhancedCats$getTimeToGrow reads it.
     */
    @Unique
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.defineId(CatEntityMixin.class, EntityDataSerializers.INT);



    /**
     * This holds the fatness value from CalculateFatness (default 1.0, clamped to 0.3..2.7).
     */
    @Unique
    private static final EntityDataAccessor<Float> FATNESS = SynchedEntityData.defineId(CatEntityMixin.class, EntityDataSerializers.FLOAT);

    /**
     * Synced sitting flag, changed only through ec$setSitting; it is separate from the unsynced
     * Sitting field.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> SITTING = SynchedEntityData.defineId(CatEntityMixin.class, EntityDataSerializers.BOOLEAN);

    /**
     * Mirrors cat.isBaby() every tick so that clients can read it through ec$isBaby.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> BABY = SynchedEntityData.defineId(CatEntityMixin.class, EntityDataSerializers.BOOLEAN);

    /**
     * Mood score, default 100; with the mood system on, ManageMood clamps it to 0..200 every tick.
     */
    @Unique
    private static final EntityDataAccessor<Float> MOODSCORE = SynchedEntityData.defineId(CatEntityMixin.class, EntityDataSerializers.FLOAT);

    /**
     * Synced attacking flag; this class only reads and writes it through ec$isAttacking and
     * ec$setAttacking.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> ATTACKING = SynchedEntityData.defineId(CatEntityMixin.class, EntityDataSerializers.BOOLEAN);




    /**
     * True while the name carries the mood suffix; showMoodStatus flips it as the owner enters or
     * leaves range.
     */
    @Unique
    private boolean moodShowing = false;

    @Unique
    boolean nameChanging = false;
    /**
     * Ticks since the last decay step or villager purreow, advanced once per tick in onTick.
     */
    @Unique
    private float moodTimer = 0.0F;

    /**
     * 96000 ticks is 80 minutes at the standard 20 ticks per second; this is the interval between
     * decay steps.
     */
    @Unique
    private static final int MAX_TIMER = 96000;

    /**
     * The band label from MoodSystem, appended to the name by showMoodStatus.
     */
    @Unique
    private Component moodText;

    /**
     * The CatStatesSync accessors that follow let other code cast a Cat to that interface and
     * reach the state this mixin adds, since Cat itself declares none of it.
     */
    @Override
    public boolean cats_overhaul_template_1_20_1$isMoodShowing() {
        return this.moodShowing;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setMoodShowing(boolean showing) {
        this.moodShowing = showing;
    }

    @Override
    public Component cats_overhaul_template_1_20_1$getOriginalName() {
        return this.originalName;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setOriginalName(Component originalName) {
        this.originalName = originalName;
    }

    @Override
    public Component cats_overhaul_template_1_20_1$getMoodText() {
        return this.moodText;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setMoodText(Component moodText) {
        this.moodText = moodText;
    }

    @Override
    public boolean cats_overhaul_template_1_20_1$canChangeName() {
        return this.nameChanging;
    }

    /**
     * Counts from 1 to 500 in onTick and then wraps to 0.
     */
    @Unique
    private int tickCounter = 0;

    /**
     * Returns the capitalised SoundTick field, not the lowercase soundTick that DepressedState
     * uses.
     */
    @Override
    public int cats_overhaul_template_1_20_1$getSoundTick() {
        return SoundTick;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setSoundTick(int tick) {
        this.SoundTick = tick;
    }

    /**
     * Separate from SoundTick; only DepressedState advances it, toward a cry at 180.
     */
    @Unique
    private int soundTick = 0;

    @Override
    public int cats_overhaul_template_1_20_1$getCryTick() {
        return cryTick;
    }

    @Override
    public void cats_overhaul_template_1_20_1$setCryTick(int cryTick) {
        this.cryTick = cryTick;
    }

    /**
     * Tear timer for DepressedState: particles from 80 up to 100, then a restart at 0.
     */
    @Unique
    private int cryTick = 0;


    /**
     * The purring and sitting accessors use plain fields, not synced data, so client and server
     * each keep their own value.
     */
    @Override
    public boolean enhancedCats$getPurring() {
        return this.Purring;
    }

    @Override
    public void enhancedCats$SetPurring(boolean purring) {
        Purring = purring;
    }

    @Override
    public void enhancedCats$SetSitting(boolean sitting) {
        Sitting = sitting;
    }

    @Override
    public boolean enhancedCats$GetSitting() {
        return Sitting;
    }

    /**
     * Writes the same field that switchMode toggles.
     */
    @Override
    public void enhancedCats$setCanW(boolean isWanderaround) {
        this.isWanderaround = isWanderaround;
    }

    @Override
    public boolean enhancedCats$getCanW() {
        return isWanderaround;
    }

    /**
     * Reads the synced value, so a client sees the score the server last set.
     */
    @Override
    public float cats_overhaul_template_1_20_1$getMoodScore() {
        return this.getEntityData().get(MOODSCORE);
    }

    @Override
    public void cats_overhaul_template_1_20_1$setMoodScore(float moodScore) {
        this.getEntityData().set(MOODSCORE, moodScore);
    }

    @Override
    public boolean ec$isAttacking() {
        return this.getEntityData().get(ATTACKING);
    }

    @Override
    public void ec$setAttacking(boolean attacking) {
        this.getEntityData().set(ATTACKING, attacking);
    }

    /**
     * Returns AGE, the vanilla age as last copied on the server, not a count of its own.
     */
    @Override
    public int enhancedCats$getTimeToGrow() {
        return this.getEntityData().get(AGE);
    }

    @Override
    public void enhancedCats$setTimeToGrow(int timeToGrow) {
        this.getEntityData().set(AGE, timeToGrow);
    }




    /**
     * Runs at the start of every Cat tick on both sides, before vanilla logic. Order matters here.
     * Villager play reads gothurt and isbusyhunting before this method recomputes them, so it sees
     * last tick's values. The tamed routines read ParticleTick before it is refreshed further
     * down.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo info) {
        Cat cat = (Cat)(Object) this;

        // Reset to 0 by ManageMood's decay step or by a villager purreow.
        moodTimer += 1.0F;

        if (EnhancedCatsConfig.INSTANCE.villagerAnnoy) {
            BabyvillagerAnnoysCat(cat);
        }
        IsSitting(cat);

        if (EnhancedCatsConfig.INSTANCE.purrEffect){
            IsPurring(cat);
        }
        FixCatState(cat);
        // Fatness drifts every tick. With fatnessSys on, a resting cat at full health gains 0.0001
        // per tick, so from the default 1.0 about 10000 such ticks reach 2.0, where IsCatFat turns
        // true.
        this.getEntityData().set(FATNESS, CalculateFatness(false));

        ec$setBaby(cat.isBaby());

        if (EnhancedCatsConfig.INSTANCE.fatnessEffect) {
            ApplyFatCatStatus(cat);
        }

        age = cat.getAge();

        // Only the server writes AGE; clients get it through entity data sync.
        if (cat != null && !cat.level().isClientSide()) {

            this.getEntityData().set(AGE, age);

        }

        // Tamed cats first get the collar-coloured name, config-forced name visibility and the
        // owner distance check, then weather fear, then the mood routines.
        if (cat.isTame()) {
            dyeName(cat, cat.getCollarColor());
            cat.setCustomNameVisible(EnhancedCatsConfig.INSTANCE.forceName);
            handleOwnerDisconnected(cat);

            if (EnhancedCatsConfig.INSTANCE.afraidOfRain){
                RainyDay(cat);
            }
            if (EnhancedCatsConfig.INSTANCE.afraidOfStorm) {
                IsAfraidOfStorm(cat);
            }
            if (EnhancedCatsConfig.INSTANCE.enableMoodSystem) {

                // MoodSystem picks the band from the score as it stands after this tick's earlier
                // gains. IsInjured and ManageMood run after it, so their changes and the 0..200
                // clamp show in the band only on the next tick. For example, an injured cat at
                // 1.02 is still Grumpy this tick and becomes Depressed next tick at 0.97.
                MoodSystem(cat);
                if (EnhancedCatsConfig.INSTANCE.hurtPenalty) {
                    IsInjured(cat);
                }
                ManageMood(cat);
            }
        }
        // Recomputed each tick; WaitTick below may force it off.
        ParticleTick = cat.level().canSeeSky(cat.blockPosition()) && (cat.level().isRaining() || cat.level().isThundering());

        // Untamed cats seek shelter. IsBelowRain is refreshed only after that call, so
        // RainyDayUntamed reads the value from the previous tick.
        if ((cat.level().isThundering() || cat.level().isRaining()) && !cat.isTame()) {
            if (EnhancedCatsConfig.INSTANCE.afraidOfRain) {
                RainyDayUntamed(cat);
            }
            IsBelowRain = cat.level().canSeeSky(cat.blockPosition());
        }
        // Time spent sheltered during rain or thunder counts toward the 120-tick limit. The count
        // is not reset when the cat steps back under the sky.
        if (!cat.level().canSeeSky(cat.blockPosition()) && (cat.level().isRaining() || cat.level().isThundering())) {
            WaitTick++;
        }
        if (WaitTick >= 120) {
            ParticleTick = false;
            WaitTick = 0;
        }

        // The pre-increment makes the 500th tick the one that wraps.
        if (++tickCounter == 500) {
            tickCounter = 0;// Runs Every 500 ticks
            if(cat.isTame()) {
            }
        }

        // Sitting or lying turns play off for the rest of this tick; the tamed case repeats the
        // same test further down.
        if ((cat.isInSittingPose() || cat.isLying()) && !cat.isTame()) {
            notinmoodtoplay = true;
        }

        if (isfull) {
            saturationtick++;
        }

        if (saturationtick >= 380) {
            isfull = false;
        }

        if (cat.getHealth() == cat.getMaxHealth()) {
            gothurt = false;
        }

        if ((cat.isInSittingPose() || cat.isLying()) && cat.isTame()) {
            notinmoodtoplay = true;
        }

        // With endplaytime set, the cat is dismounted every tick until a new pickup clears the
        // flag.
        if (endplaytime) {
            cat.stopRiding();
        }
        // Overwrites gothurt every tick. It is true only while the cat is below max health and
        // carried by a villager, so it stays false for any cat not on a villager.
        gothurt = (cat.getMaxHealth() > cat.getHealth() && gotpickedup);

        // Trackownerpos returns at once when there is no owner.
        if(cat.isTame()) {
            Trackownerpos((Player) cat.getOwner());
        }
        // False only when the cat is both lying and in sitting pose. cathuntsfish runs before
        // notinmoodtoplay is cleared, so it still sees the value set earlier this tick.
        if (!cat.isLying() || !cat.isInSittingPose()) {
            if (EnhancedCatsConfig.INSTANCE.huntFish) {
                cathuntsfish(cat);
            }
            notinmoodtoplay = false;
        }
    }
    /**
     * Compares the owner's distance with two radii. Beyond 40 blocks, out of the rain and with
     * wander mode off, the cat lies down and stops wanting to play; beyond 20 blocks only
     * wanderaround is set. With no owner both tests are false.
     */
    @Unique
    public void handleOwnerDisconnected(Cat cat) {
        Player owner = (Player) cat.getOwner();
        CatStatesSync moodAccessor = (CatStatesSync) cat;


        boolean sleepnearby = owner != null && !owner.closerThan(cat, 40.0);
        wanderaround = owner != null && !owner.closerThan(cat, 20.0);

        if (sleepnearby && !ParticleTick && !moodAccessor.enhancedCats$getCanW()) {
            cat.setInSittingPose(false);
            cat.setLying(true);
            notinmoodtoplay = true;
        }



    }
    /**
     * Keeps at most 20 positions: when 20 are stored, the oldest is polled off before the new one
     * is added. A null owner is ignored.
     */
    @Unique
    private void Trackownerpos(Player owner) {
        if (owner == null) return;

        Vec3 currentPosition = owner.position();

        if (ownerPositions.size() >= 20) {
            ownerPositions.poll();
        }
        ownerPositions.add(currentPosition);
    }
    /**
     * Finds baby villagers near the cat and lets them give and feed it cod. Then, for each one, it
     * picks fleeing, playing, being carried or release. With none in range and tiredofplaying past
     * 800, any ride ends and the counter restarts.
     */
    @Unique
    private void BabyvillagerAnnoysCat(Cat cat) {
        tiredofplaying++;
        villagerhappy++;
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        // A box 20 blocks across on each axis, centred on the cat.
        AABB searchArea = new AABB(cat.position().add(-10, -10, -10), cat.position().add(10, 10, 10));
        // The predicate keeps only baby villagers; adults play no part.
        List<Villager> villagers = cat.level().getEntitiesOfClass(Villager.class, searchArea, AgeableMob::isBaby);
        if (EnhancedCatsConfig.INSTANCE.villagerFeed) {

            // Feeding runs before the cod is handed out, so a new cod cannot be eaten before a
            // later call, and codtick still needs 120 counts.
            feedfishtocat(cat, villagers);
            getfish(cat, villagers);
        }

        if (!villagers.isEmpty()) {
            for (Villager villager : villagers) {
                if (gothurt) {
                    // Points from the villager through the cat to a spot 10 blocks beyond it.
                    // Example: a cat at x 5 and a villager at x 3, on the same y and z, give a
                    // unit vector of 1 on x and a target at x 15.
                    Vec3 awayDirection = cat.position().subtract(villager.position()).normalize().scale(10);
                    Vec3 targetPos = cat.position().add(awayDirection);
                    cat.getNavigation().moveTo(targetPos.x, targetPos.y, targetPos.z, 1.4);
                    cat.stopRiding();
                    hurttick++;
                    // An equality test, so the hiss needs the count to pass through exactly 60.
                    if (hurttick == 60) {
                        cat.hiss();
                       hurttick = 0;
                    }
                }


                // A riding cat stays in this branch, so its ride always comes to its end below.
                if ((tiredofplaying < 800 && !hascod && !isbusyhunting) || gotpickedup) {
                    villager.getNavigation().moveTo(cat, 0.5);
                    villager.lookAt(cat, 0.0f, 0.0f);
                    cat.lookAt(villager, 0.0f, 0.0f);
                    isbusyplaying = true;
                    pettick++;
                    // A squared distance under 5 means within about 2.24 blocks. pettick is reset
                    // by the first count from the 80th on that finds the villager that close.
                    if (pettick >= 80 && cat.distanceToSqr(villager) < 5) {
                        pettick = 0;

                        cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY() + 0.5, cat.getZ(), 0.3, 0.3, -0.3);
                        Holder<CatSoundVariant> holder = cat.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);

                        if (holder != null) {
                            CatSoundVariant variant = holder.value();
                            CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();
                            cat.playSound(set.purrSound().value(),
                                    1.0F,
                                    1.0F);
                        }

                        villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0F, 1.5F);
                        isbusyplaying = true;
                        // One in five successful pets also purreows, adds 2.7 mood if the mood
                        // system is on, and restarts the decay timer.
                        if (Math.random() < 0.2) {
                            if (holder != null) {
                                CatSoundVariant variant = holder.value();
                                CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();
                                cat.playSound(set.purreowSound().value(),
                                        1.0F,
                                        1.0F);
                            }
                            if (EnhancedCatsConfig.INSTANCE.enableMoodSystem) {
                                moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + 2.7f);
                            }
                            moodTimer = 0.0F;
                        }
                    }
                    // Riding happens once villagerhappy has reached 200, and only for an untamed
                    // cat that has already been fed by a villager (likedvillager).
                    if (villagerhappy >= 200 && !gotpickedup && cat.distanceToSqr(villager) < 5 && !cat.isTame() && !notinmoodtoplay && likedvillager && !isbusyhunting) {
                        cat.startRiding(villager);

                        cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, -0.3);
                        villager.level().addParticle(ParticleTypes.HEART, villager.getX(), villager.getY() + 0.5, villager.getZ(), 0, 0, 0);
                        gotpickedup = true;
                        endplaytime = false;
                        villagerhappy = 200;
                    }
                    // Pickup sets villagerhappy to 200, so the ride ends 250 ticks later.
                    // Resetting villagerhappy to 0 lets the cycle repeat.
                    if (villagerhappy >= 450 && !cat.isTame() && gotpickedup) {
                        endplaytime = true;
                        cat.stopRiding();
                        gotpickedup = false;
                        // Only a server level can broadcast; the packet sends every player the
                        // cat's passenger data after the dismount.
                        if (!cat.level().isClientSide() && cat.level() instanceof ServerLevel) {
                            ServerLevel serverWorld = (ServerLevel) cat.level();
                            serverWorld.getServer().getPlayerList().broadcastAll(new ClientboundSetPassengersPacket(cat));
                        }
                        villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0F, 1.5F);
                        villagerhappy = 0;
                    }
                } else {
                    // Reached when the cat is tired of playing, waiting on a cod or flagged as
                    // hunting, and is not being carried.
                    isbusyplaying = false;
                }
            }
        } else {
            // Strictly greater than 800, so the reset needs one increment past it.
            if (tiredofplaying > 800) {
                endplaytime = true;
                cat.stopRiding();
                tiredofplaying = 0;
                isbusyplaying = false;
            }
        }
    }




    /**
     * Hands baby villagers a cod now and then. An untamed cat walks to a villager holding one and
     * begs, or stops and eats once it is close. hascod is shared by all villagers, so only one cod
     * is out at a time.
     */
    @Unique
    private void getfish(Cat cat, List<Villager> villagerEntities) {
        Holder<CatSoundVariant> holder = cat.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);
        for (Villager villager : villagerEntities) {
            // The 40% roll is made per villager per call, so with one baby villager coddelay
            // averages 0.4 a tick and reaches 120 after about 300 ticks.
            if (Math.random() < 0.4 && !hascod) {

                coddelay++;
                if (coddelay == 120) {
                    coddelay = 0;
                    // The inventory cod is the one feedfishtocat counts and removes; the main-hand
                    // stack stays until feedfishtocat empties that hand.
                    villager.getInventory().addItem(new ItemStack(Items.COD, 1));
                    ItemStack codstack = new ItemStack(Items.COD);
                    villager.setItemInHand(InteractionHand.MAIN_HAND, codstack);
                    hascod = true;
                }
            }
            // A squared distance of 1.0 is one block; at exactly 1.0 neither case holds and the
            // else branch runs.
            boolean goforfood = cat.distanceToSqr(villager) > 1.0 && !gotpickedup && !gothurt && hascod && !cat.isTame() && !isbusyhunting;
            boolean likedfood = cat.distanceToSqr(villager) < 1.0 && !gotpickedup && !gothurt && hascod && !cat.isTame();
            if (goforfood)
            {
                cat.getNavigation().moveTo(villager, 1.0);
                cat.lookAt(villager, 0.0f, 0.0f);
                isbusyplaying = true;
                begforfood++;
                // An equality test: the sound needs begforfood to pass exactly 120, and the other
                // branch shares the same counter.
                if (begforfood == 120) {
                    if (holder != null) {
                    CatSoundVariant variant = holder.value();
                    CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();
                    cat.playSound(set.begForFoodSound().value(),
                            1.0F,
                            1.0F);
                }
                    begforfood = 0;
                }
                if (hascod) {

                    cat.lookAt(villager, 0.0f, 0.0f);
                }
            }
            else if (likedfood) {
                cat.getNavigation().stop();
                begforfood++;
                if (begforfood == 120) {
                    if (holder != null) {
                        CatSoundVariant variant = holder.value();
                        CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();
                        cat.playSound(set.eatSound().value(),
                                1.0F,
                                1.0F);
                    }
                    begforfood = 0;
                }
            }
            else {
                isbusyplaying = false;
            }
        }
    }

    /**
     * A villager with cod in its inventory, within squared distance 3 (about 1.73 blocks) of a cat
     * that is not being carried, advances codtick. At 120, and with isbusyhunting false, one cod
     * is removed. The cat heals 2, gains 0.08 fatness and gains mood, and if untamed it becomes
     * willing to ride.
     */
    @Unique
    private void feedfishtocat(Cat cat, List<Villager> villagerEntities) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        for (Villager villager : villagerEntities) {
            if (villager.getInventory().countItem(Items.COD) > 0) {

                double distance = villager.distanceToSqr(cat);
                if (distance < 3.0 && !gotpickedup) {
                    codtick++;
                    // codtick keeps growing past 120 while isbusyhunting holds, so the feed
                    // happens on the first later call where it is false.
                    if (codtick >= 120 && !isbusyhunting) {


                        villager.getInventory().removeItemType(Items.COD, 1);
                        cat.heal(2.0f);
                        // Applies this tick's drift plus the 0.08 feed bonus and stores the
                        // result; the next onTick recompute starts from this value.
                        enhancedCats$setFatness(CalculateFatness(true));
                        cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY() + 1, cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW, cat.getX(), cat.getY() + 1, cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY() + 1, cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW, cat.getX(), cat.getY() + 1, cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY() + 1, cat.getZ(), 0.3, 0.3, -0.3);
                        cat.level().addParticle(ParticleTypes.GLOW, cat.getX(), cat.getY() + 1, cat.getZ(), 0.3, 0.3, -0.3);

                        Holder<CatSoundVariant> holder = cat.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);

                        if (holder!=null){
                            CatSoundVariant variant = holder.value();
                            CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();
                            cat.playSound(set.eatSound().value(),
                                    1.0F,
                                    1.0F);
                        }
                        villager.playSound(SoundEvents.VILLAGER_CELEBRATE, 1.0F, 1.5F);

                        // isDepressed is set by MoodSystem's band, so a depressed tamed cat gains
                        // only 0.04 per cod. From 0 it takes about 25 cods to reach 1 and leave
                        // that band.
                        if (isDepressed && EnhancedCatsConfig.INSTANCE.enableMoodSystem) {
                            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + 0.04f);
                        } else if (EnhancedCatsConfig.INSTANCE.enableMoodSystem){
                            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() + 6.7f);
                        }

                        // Clears the hand whatever it holds, along with codtick and hascod, so
                        // getfish can hand out the next cod.
                        villager.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
                        codtick = 0;
                        hascod = false;
                        if (!cat.isTame()) {
                            likedvillager = true;
                        }
                    }
                }
            }
        }
    }
    /**
     * Finds fish within a 20-block cube around the cat; for each one that is out of water, the cat
     * may chase it, stop and strike.
     */
    @Unique
    private void cathuntsfish(Cat cat) {
        AABB searchArea = new AABB(cat.position().add(-10, -10, -10), cat.position().add(10, 10, 10));
        List<AbstractFish> fish = cat.level().getEntitiesOfClass(AbstractFish.class, searchArea, abstractFish -> true);
        for (AbstractFish fishEntity : fish) {
            BlockPos fishPos = fishEntity.blockPosition();
            BlockPos fishPosBelow = fishPos.below();

            BlockState blockState = cat.level().getBlockState(fishPos);
            BlockState blockStateBelow = cat.level().getBlockState(fishPosBelow);

            // A fish counts as out of water when neither its block nor the one below holds water;
            // while the cat is not in the mood to play, the block below is ignored. A fish
            // flopping on a beach qualifies; one swimming in a pond does not.
            boolean IsNotInWater = !blockState.getFluidState().is(FluidTags.WATER) && (!blockStateBelow.getFluidState().is(FluidTags.WATER) || notinmoodtoplay);

            if (IsNotInWater) {
                // The cat chases at speed 1.5 only if it wants to play, IsBelowRain is false, it
                // is not depressed, and it is more than about 1.22 blocks away, the square root of
                // 1.5.
                if (!notinmoodtoplay && !IsBelowRain && !isDepressed && cat.distanceToSqr(fishEntity) > 1.5) {
                    cat.getNavigation().moveTo(fishEntity, 1.5);
                    cat.lookAt(fishEntity, 0.0f, 0.0f);
                    isbusyhunting = true;
                } else {
                    isbusyhunting = false;
                }


                // Within that distance the cat halts and faces the fish; a squared distance of
                // exactly 1.5 matches neither this nor the chase.
                if (!notinmoodtoplay && cat.distanceToSqr(fishEntity) < 1.5) {
                    cat.getNavigation().stop();
                    cat.lookAt(EntityAnchorArgument.Anchor.EYES, fishEntity.position());

                    // doHurtTarget takes a ServerLevel, so the strike happens only on the server.
                    if(cat.level() instanceof ServerLevel){
                        ServerLevel serverWorld = (ServerLevel) cat.level();
                        cat.doHurtTarget(serverWorld, fishEntity);
                    }
                }
                // Cleared after each out-of-water fish, including one just chased.
                isbusyhunting = false;
            }
        }
    }

    /**
     * Server only. In rain without thunder under open sky, a tamed cat with an owner heads to it
     * at speed 1.3. While ParticleTick holds, it drips and loses 0.2 mood per tick, 4 points per
     * 20 ticks. A cat with no owner falls back to RainyDayUntamed.
     */
    @Unique
    private void RainyDay(Cat cat) {
        if (cat.level().isClientSide())  return;
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        if (cat.level().isRaining() && cat.level().canSeeSky(cat.blockPosition()) && !cat.level().isThundering()) {
            SoundTick++;
            Player owner = (Player) cat.getOwner();
            if (owner != null) {
                cat.getNavigation().moveTo(owner, 1.3);
                if (ParticleTick) {
                    ((ServerLevel) cat.level()).sendParticles(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1, 1.0, 0.3, 1.0, 0.0);
                    if (EnhancedCatsConfig.INSTANCE.enableMoodSystem) {
                        moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() - 0.2f);
                    }
                }
            } else if (EnhancedCatsConfig.INSTANCE.afraidOfRain) {
                RainyDayUntamed(cat);
            }
            if (paricletick <= 120) {
                ((ServerLevel) cat.level()).sendParticles(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1, 1.0, 0.3, 1.0, 0.0);
            }
        }
    }
    /**
     * Server only. During thunder with the owner within 15 blocks, the cat heads to its owner and
     * cries every 80 ticks at pitch 1.5, losing 1.8 mood. It is then sent to the first hiding spot
     * found; when a spot exists, its moveTo replaces the path to the owner in the same tick.
     */
    @Unique
    private void IsAfraidOfStorm(Cat cat) {
        if (cat.level().isClientSide())  return;
        Holder<CatSoundVariant> holder = cat.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        Player owner = (Player) cat.getOwner();
        if (cat.level().isThundering() && owner != null && owner.closerThan(cat, 15)) {
            cat.getNavigation().moveTo(owner, 1.5);
            StormParticleAndSoundTick++;
            if (StormParticleAndSoundTick >= 80) {
                if (holder != null) {
                    CatSoundVariant variant = holder.value();
                    CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();
                    cat.playSound(set.begForFoodSound().value(), 1.0F, 1.5F);
                }
                StormParticleAndSoundTick = 0;
                if (EnhancedCatsConfig.INSTANCE.enableMoodSystem) {
                    moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() - 1.8f);
                }
            }
            BlockPos HidingSpot = FindHidingspot(cat);
            if (HidingSpot != null) {
                cat.getNavigation().moveTo(HidingSpot.getX(), HidingSpot.getY(), HidingSpot.getZ(), 1.4);
                if (ParticleTick) {
                    cat.level().addParticle(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1.0, 0.3, 1.0);
                }
            }
        }
    }
    /**
     * Scans x, then z, from -10 to 10 and y from -2 to 2, at most 21 × 21 × 5 = 2205 positions,
     * and returns the first match. Spots toward the negative x and z corner therefore win over
     * nearer ones. Returns null when nothing matches.
     */
    @Unique
    public BlockPos FindHidingspot(Cat cat) {
        BlockPos CatPos = cat.blockPosition();

        for (int x = -10; x <= 10; x++) {
            for (int z = -10; z <= 10; z++) {
                for (int y = -2; y <= 2; y++) {
                    BlockPos pos = CatPos.offset(x, y, z);

                    if (IsSafeHidingSpot(cat, pos)) {
                        return pos;
                    }
                }
            }
        }
        return null;
    }
    /**
     * An empty block with a block above it that renders as a solid cube.
     */
    @Unique
    private boolean IsSafeHidingSpot(Cat cat, BlockPos pos) {
        return cat.level().getBlockState(pos.above()).isSolidRender() && cat.level().isEmptyBlock(pos);
    }
    /**
     * Server only. In rain under open sky, the cat walks to the first sheltered air block at speed
     * 1.2, provided one exists and IsBelowRain is set.
     */
    @Unique
    private void RainyDayUntamed(Cat cat) {
        if (cat.level().isClientSide())  return;
        if (cat.level().isRaining() && cat.level().canSeeSky(cat.blockPosition())) {
            BlockPos shelterPos = findShelter(cat);
            if (shelterPos != null && this.IsBelowRain) {
                cat.getNavigation().moveTo(shelterPos.getX(), shelterPos.getY(), shelterPos.getZ(), 1.2);
                if (ParticleTick) {
                    cat.level().addParticle(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 1.0, 0.3, 1.0);
                }
            }
        }
    }
    /**
     * This uses the same scan order as FindHidingspot. It returns the position of the first
     * air block that cannot see the sky: a covered space the cat can stand in.
     */
    @Unique
    private BlockPos findShelter(Cat cat) {
        BlockPos catPos = cat.blockPosition();
        Level world = cat.level();

        int searchRadius = 10;
        for (int dx = -searchRadius; dx <= searchRadius; dx++) {
            for (int dz = -searchRadius; dz <= searchRadius; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    BlockPos checkPos = catPos.offset(dx, dy, dz);
                    if (!world.canSeeSky(checkPos) && world.getBlockState(checkPos).isAir()) {
                        return checkPos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs every tick for tamed cats. getName() returns the custom name when one is set and the
     * type name otherwise, so an unnamed tame cat ends up with its type name as a custom name. The
     * text, including any mood suffix, is kept; the root style becomes the collar colour, or white
     * when dyeName is off.
     */
    @Unique
    private void dyeName(Cat cat, DyeColor color) {
        if (cat.getName() != null) {
            if (EnhancedCatsConfig.INSTANCE.dyeName) {
                cat.setCustomName(cat.getName().copy().setStyle(Style.EMPTY.withColor(color.getTextColor())));
            } else {
                cat.setCustomName(cat.getName().copy().withStyle(ChatFormatting.WHITE));
            }
        }
    }
    /**
     * Mood bands: below 1 Depressed, 1 to under 100 Grumpy, 100..101 Neutral, 101 to under 200
     * Happy, 200 and up Super happy. The default of 100 starts a cat as Neutral. Each band's state
     * method runs every tick while the cat is in that band.
     */
    @Unique
    public void MoodSystem(Cat cat) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        Component mood;


        if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 1) {
            mood = Component.literal("(Depressed)").withStyle(ChatFormatting.RED);
            DepressedState(cat);
        } else if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 1 && moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 100) {
            mood = Component.literal("(Grumpy)").withStyle(ChatFormatting.YELLOW);
            GrumpyState(cat);
        } else if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 100 && 101 >= moodAccessor.cats_overhaul_template_1_20_1$getMoodScore()) {
            mood = Component.literal("(Neutral)").withStyle(ChatFormatting.WHITE);
            this.isDepressed = false;
        } else if (moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 101 && moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() < 200) {
            mood = Component.literal("(Happy)").withStyle(ChatFormatting.GREEN);
            HappyState(cat);
        } else if(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore() >= 200) {
            mood = Component.literal("(Super happy)").withStyle(ChatFormatting.LIGHT_PURPLE);
            SuperHappyState(cat);
        } else {
            mood = Component.literal("(Unknown)");
        }
        // Stored before showMoodStatus runs, so the suffix built there uses this tick's label.
        moodAccessor.cats_overhaul_template_1_20_1$setMoodText(mood);
        showMoodStatus(cat);
    }

    /**
     * Keeps originalName in step with the real name, then adds or removes the mood suffix as the
     * owner comes within or leaves 2 blocks. The shown name is the original in collar colour, then
     * the band label, then the score to one decimal in band colour, for example Kitty (Happy)
     * (123.5%).
     */
    @Unique
    public void showMoodStatus(Cat cat) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;

        Component currentActualName = cat.getCustomName();
        Component originalName = moodAccessor.cats_overhaul_template_1_20_1$getOriginalName();
        boolean isMoodShowing = moodAccessor.cats_overhaul_template_1_20_1$isMoodShowing();

        if (currentActualName != null) {
            String currentStr = currentActualName.getString();

            // While the suffix is hidden, any change to the custom name text becomes the new
            // original.
            if (!isMoodShowing) {
                if (originalName == null || !currentStr.equals(originalName.getString())) {
                    originalName = currentActualName;
                    moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(originalName);
                }
            } else {
                // If a shown name no longer starts with the original name and a suffix, or has lost
                // the "%", it is treated as a rename. The current name becomes the original and the
                // showing flag is dropped. A band change keeps the shown suffix until the next showing.
                if (!currentStr.startsWith(originalName.getString() + " (") || !currentStr.contains("%")) {
                    originalName = currentActualName;
                    moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(originalName);
                    moodAccessor.cats_overhaul_template_1_20_1$setMoodShowing(false);
                    isMoodShowing = false;
                }
            }
        } else {
            // With no custom name, originalName becomes empty, so the colour-styled name built
            // below is an empty string.
            if (originalName == null || (!isMoodShowing && !originalName.getString().isEmpty())) {
                originalName = Component.literal("");
                moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(originalName);
            }
        }

        // BigDecimal.valueOf works from the float widened to a double, so 123.45f becomes
        // 123.44999694824219 and rounds half up to 123.4, not 123.5.
        BigDecimal bigDecimal = BigDecimal.valueOf(moodAccessor.cats_overhaul_template_1_20_1$getMoodScore()).setScale(1, RoundingMode.HALF_UP);
        double RoundedMood = bigDecimal.doubleValue();
        DyeColor color = cat.getCollarColor();

        String nameStr = originalName.getString();
        Component ColorName = Component.literal(nameStr).setStyle(Style.EMPTY.withColor(color.getTextColor()));
        String ClrPercentage = String.valueOf(RoundedMood);
        Component ClrPercentageText;

        double currentScore = moodAccessor.cats_overhaul_template_1_20_1$getMoodScore();
        // Uses the same thresholds as MoodSystem; gray can only come from NaN.
        if (currentScore < 1) {
            ClrPercentageText = Component.literal(ClrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.RED));
        } else if (currentScore >= 1 && currentScore < 100) {
            ClrPercentageText = Component.literal(ClrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.YELLOW));
        } else if (currentScore >= 100 && currentScore <= 101) {
            ClrPercentageText = Component.literal(ClrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.WHITE));
        } else if (currentScore >= 101 && currentScore < 200) {
            ClrPercentageText = Component.literal(ClrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.GREEN));
        } else if (currentScore >= 200) {
            ClrPercentageText = Component.literal(ClrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.LIGHT_PURPLE));
        } else {
            ClrPercentageText = Component.literal(ClrPercentage).setStyle(Style.EMPTY.withColor(ChatFormatting.GRAY));
        }
        // The strings above are built for every cat, but only a tamed cat with a player owner gets
        // a name change.
        if (!cat.isTame()) return;

        LivingEntity ownerEntity = cat.getOwner();
        if (!(ownerEntity instanceof Player)) return;

        // Within 2 blocks horizontally and 2 vertically. The showing flag is set even when
        // shouldShowMood is off; only the rename depends on that setting.
        if (cat.closerThan(ownerEntity, 2, 2)) {
            if (!isMoodShowing) {
                moodAccessor.cats_overhaul_template_1_20_1$setMoodShowing(true);
                if (EnhancedCatsConfig.INSTANCE.shouldShowMood) {
                    cat.setCustomName(ColorName.copy().append(" ").append(moodAccessor.cats_overhaul_template_1_20_1$getMoodText()).append(" (").append(ClrPercentageText).append("%)"));
                }
                SavedName = true;
            }
        } else {
            if (isMoodShowing) {
                moodAccessor.cats_overhaul_template_1_20_1$setMoodShowing(false);
                // Leaving range puts back the plain name in collar colour.
                cat.setCustomName(ColorName);
                SavedName = false;
            }
        }
    }
    /**
     * While the suffix is not shown, originalName follows getName() each tick. Each time moodTimer
     * reaches MAX_TIMER the score drops by 30, and then it is clamped to 0..200. With no other
     * change, a cat at the default 100 goes to 70, 40 and 10, then to 0 from a clamped -20 after
     * four steps.
     */
    @Unique
    public void ManageMood(Cat cat) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        if (cat.isTame() && !SavedName){
            moodAccessor.cats_overhaul_template_1_20_1$setOriginalName(cat.getName());
        }
        if (moodTimer >= MAX_TIMER) {
            this.cats_overhaul_template_1_20_1$setMoodScore(this.cats_overhaul_template_1_20_1$getMoodScore() - 30.0f);
            moodTimer = 0.0f;
        }

        if (this.cats_overhaul_template_1_20_1$getMoodScore() <= 0.0f) {
            this.cats_overhaul_template_1_20_1$setMoodScore(0.0f);
        }
        if (this.cats_overhaul_template_1_20_1$getMoodScore() >= 200.0f) {
            this.cats_overhaul_template_1_20_1$setMoodScore(200.0f);
        }
    }
    /**
     * Costs 0.05 per tick below max health: one point per 20 ticks, or 60 per 1200-tick minute.
     */
    @Unique
    public void IsInjured(Cat cat) {
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        if (cat.getHealth() < cat.getMaxHealth()) {
            moodAccessor.cats_overhaul_template_1_20_1$setMoodScore(this.cats_overhaul_template_1_20_1$getMoodScore() - 0.05f);
        }
    }
    @Unique
    private int GrumpyTick = 0;
    /**
     * Set by the band routines: true in the Depressed band and false in the others. It blocks fish
     * chasing and cuts cod mood gains to 0.04.
     */
    @Unique
    private boolean isDepressed = false;

    /**
     * Angry particles every 140 ticks. From a SoundTick of 120, each tick has a 50% chance to hiss
     * and restart the count, and 30% of those hisses also sit the cat down and hiss again.
     */
    @Unique
    public void GrumpyState(Cat cat) {
        SoundTick++;
        GrumpyTick++;
        this.isDepressed = false;

        if (GrumpyTick >= 140) {
            cat.level().addParticle(ParticleTypes.ANGRY_VILLAGER, cat.getX(), cat.getY(), cat.getZ(), 0.0, 0.3, 0.0);
            cat.level().addParticle(ParticleTypes.ANGRY_VILLAGER, cat.getX() + 0.5, cat.getY(), cat.getZ(), 0.0, 0.3, 0.0);
            cat.level().addParticle(ParticleTypes.ANGRY_VILLAGER, cat.getX(), cat.getY(), cat.getZ() + 0.5, 0.0, 0.3, 0.0);
            GrumpyTick = 0;
        }

        if (SoundTick >= 120 && Math.random() < 0.5) {
            cat.hiss();
            SoundTick = 0;
            if (Math.random() < 0.3) {
                cat.setInSittingPose(true);
                cat.hiss();
            }
        }
    }

    /**
     * Refreshes Slowness II for 20 ticks on every call, so it fades within a second of leaving the
     * band. Begs every 180 ticks, and sheds tears on counts 80 through 100 of each cryTick cycle.
     */
    @Unique
    public void DepressedState(Cat cat){
        soundTick++;
        cryTick++;
        this.isDepressed = true;

        cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20, 1, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));

        if (soundTick >= 180) {
            Holder<CatSoundVariant> holder = cat.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);

            if (holder != null) {
                CatSoundVariant variant = holder.value();
                CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();

                cat.playSound(set.begForFoodSound().value(),
                        1.0F,
                        1.0F
                );
            }
            soundTick = 0;
        }
        if (cryTick >= 80) {
            cat.level().addParticle(ParticleTypes.DRIPPING_WATER, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            if (cryTick >= 100) {
                cryTick = 0;
            }
        }
    }

    @Unique
    public void HappyState(Cat cat) {
        HappyTick++;
        this.isDepressed = false;

        cat.addEffect(new MobEffectInstance(MobEffects.SPEED, 20, 0, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        if (!cat.hasEffect(MobEffects.REGENERATION)) {
            cat.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        }
        if (HappyTick >= 120) {
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX() + 0.5, cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY(), cat.getZ() +0.5, 0.3, 0.3, 0.3);
        Holder<CatSoundVariant> holder = cat.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);

        if (holder != null) {
            CatSoundVariant variant = holder.value();
            CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();

            cat.playSound(set.purrSound().value(),
                    1.0F,
                    1.0F
            );
        }
            HappyTick = 0;
        }
    }

    @Unique
    public void SuperHappyState(Cat cat) {
        this.SuperHappy++;
        this.isDepressed = false;

        cat.addEffect(new MobEffectInstance(MobEffects.SPEED, 20, 0, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        if (!cat.hasEffect(MobEffects.REGENERATION)) {
            cat.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 1, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        }
        cat.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 20, 1, false, EnhancedCatsConfig.INSTANCE.showMoodStatusEffects));
        if (SuperHappy >= 120){
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY(), cat.getZ() + 0.5, 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY() + 0.5, cat.getZ(), 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX() + 0.5, cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY(), cat.getZ() + 0.5, 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HAPPY_VILLAGER, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            cat.level().addParticle(ParticleTypes.HEART, cat.getX(), cat.getY(), cat.getZ(), 0.3, 0.3, 0.3);
            Holder<CatSoundVariant> holder = cat.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);

            if (holder != null){
                CatSoundVariant variant = holder.value();
                CatSoundVariant.CatSoundSet set = cat.isBaby() ? variant.babySounds() : variant.adultSounds();
              cat.playSound(set.purrSound().value(),
                        1.0F,
                        1.0F
                );
            }
            SuperHappy = 0;
        }
    }
    /**
     * Copies the sitting pose into the unsynced Sitting field, never into the synced SITTING.
     */
    @Unique
    private void IsSitting(Cat cat) {
        if (cat.isInSittingPose()){
            CatStatesSync moodAccessor = (CatStatesSync) cat;
            moodAccessor.enhancedCats$SetSitting(true);
        }
    }


    @Unique
    private void IsPurring(Cat cat) {
        Purring = cat.isLying() || cat.isSleeping();

        if (enhancedCats$getPurring()) {
                Player owner = (Player) cat.getOwner();
                if (owner != null && owner.closerThan(cat, 4, 4)) {
                    if (!owner.hasEffect(MobEffects.REGENERATION)) {
                        owner.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 120, 0, true, true));
                    }
                    owner.level().addParticle(ParticleTypes.GLOW, owner.getX(), owner.getY(), owner.getZ(), 0.3, 0.3, 0.3);
                    cat.level().addParticle(ParticleTypes.GLOW, owner.getX(), owner.getY(), owner.getZ(), 0.3, 0.3, 0.3);
                }
        }
        }
    /**
     * An untamed cat that is following a path is taken out of sit and lie poses each tick; tamed
     * cats keep their pose.
     */
    @Unique
    private void FixCatState(Cat cat) {
        if (cat.getNavigation().isInProgress() && !cat.isTame()) {
            cat.setInSittingPose(false);
            cat.setLying(false);
        }
    }
    /**
     * Works from the stored FATNESS and returns the new value without storing it. With fatnessSys
     * on, a call adds 0.0001 at full health when squared speed is at most 0.01, and takes 0.0002
     * below max health. At full health while moving it takes 0.0001 plus 0.035 times squared
     * speed, so a squared speed of 0.04 costs 0.0015. Feeding adds 0.08 before the clamp. With
     * fatnessSys off it returns 1.0.
     */
    @Unique
    private float CalculateFatness(boolean wasFed) {

        if (EnhancedCatsConfig.INSTANCE.fatnessSys) {
            Cat cat = (Cat) (Object) this;
            float current = cat.getEntityData().get(FATNESS);
            // Squared length of this tick's motion, compared with 0.01, which is a speed of 0.1
            // blocks per tick.
            Double movement = cat.getDeltaMovement().lengthSqr();
            float catHealth = cat.getHealth();
            if (catHealth == cat.getMaxHealth() && movement <= 0.01) {
                current += 0.0001f;
            } else if (catHealth != cat.getMaxHealth()) {
                current -= 0.0002f;
            } else if (movement > 0.01) {
                current -= 0.0001f + movement * 0.035;
            }
            if (wasFed) {
                current += 0.08f;
            }
            current = Mth.clamp(current, 0.3f, 2.7f);




            return current;
        }
        return 1.0f;
    }
    /**
     * Counts as fat from 2.0 upward.
     */
    @Unique
    public boolean IsCatFat(Cat cat) {
        return cat.getEntityData().get(FATNESS) >= 2.0f;
    }
    /**
     * Slowness II with hidden particles, refreshed for 20 ticks while fat, so it ends soon after
     * the cat slims below 2.0.
     */
    @Unique
    public void ApplyFatCatStatus(Cat cat) {
        if (IsCatFat(cat)) {
            cat.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20, 1, false, false));
        }
    }

    /**
     * The loafing, fatness, sitting and baby accessors all go through the synced entries.
     */
    @Override
    public boolean enhancedCats$getLoafing() {
        return this.getEntityData().get(LOAFING);
    }

    @Override
    public void enhancedCats$setLoafing(boolean loafing) {
        this.getEntityData().set(LOAFING, loafing);
    }

    @Override
    public float enhancedCats$getFatness() {
        return this.getEntityData().get(FATNESS);
    }

    @Override
    public void enhancedCats$setFatness(float fatness) {
        this.getEntityData().set(FATNESS, fatness);
    }

    @Override
    public boolean ec$Sitting() {
        return this.getEntityData().get(SITTING);
    }

    @Override
    public void ec$setSitting(boolean sitting) {
        this.getEntityData().set(SITTING, sitting);
    }

    @Override
    public boolean ec$isBaby() {
        return this.getEntityData().get(BABY);
    }

    @Override
    public void ec$setBaby(boolean baby) {
        this.getEntityData().set(BABY, baby);
    }

    /**
     * Injected at RETURN so that Cat's own entries are defined first. The defaults are: not
     * loafing, fatness 1.0, not sitting, not a baby, mood 100 (Neutral), not attacking, and age 0.
     */
    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void InitDataTracker(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(LOAFING, false);
        builder.define(FATNESS, 1.0f);
        builder.define(SITTING, false);
        builder.define(BABY, false);
        builder.define(MOODSCORE, 100.0f);
        builder.define(ATTACKING, false);
        builder.define(AGE, 0);

    }

    /**
     * The keys here must match ReadFromNBT. The name is saved as plain text, so its style is lost.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void WriteOnNBT(ValueOutput view, CallbackInfo ci) {
        if (this.cats_overhaul_template_1_20_1$getOriginalName() != null) {
            view.putString("OriginalName", this.originalName.getString());
        }
        // Saves a freshly computed value, one drift step ahead of the stored FATNESS.
        view.putFloat("fatness", CalculateFatness(false));
        view.putFloat("MoodScore", this.cats_overhaul_template_1_20_1$getMoodScore());
        view.putBoolean("CanW", this.isWanderaround);
        view.putInt("timeToGrow", this.age);
    }

    /**
     * Fatness is set twice and the second call wins, so a save without a fatness key gives a
     * random value from 1.3 up to 2.3 rather than 1.0. The restored age is overwritten from the
     * vanilla age on the next tick.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void ReadFromNBT(ValueInput tag, CallbackInfo ci) {
        this.enhancedCats$setFatness(tag.getFloatOr("fatness", 1.0f));
        this.originalName = Component.literal(tag.getStringOr("OriginalName", ""));
        // A cat saved while its mood showed gets its own name back; the suffix returns near its owner.
        if (!this.originalName.getString().isEmpty()) this.setCustomName(this.originalName);
        this.enhancedCats$setFatness(tag.getFloatOr("fatness", (float) Math.random() + 1.3f));
        this.cats_overhaul_template_1_20_1$setMoodScore(tag.getFloatOr("MoodScore", 100.0f));
        this.isWanderaround = tag.getBooleanOr("CanW", false);
        this.age = tag.getIntOr("timeToGrow", 1);
    }

    /**
     * Added after vanilla's goals. In the goal selector a lower number is a higher priority, so
     * the goals at 2 can win over those at 5 and 6 when they need the same controls.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void InitiateGoals(CallbackInfo ci) {
        Cat cat = (Cat)(Object) this;
        this.goalSelector.addGoal(4, new SleepNearHeatSourceGoal(cat));
        this.goalSelector.addGoal(5, new SitWhenIdleGoal(cat));
        this.goalSelector.addGoal(5, new SleepWhenIdleGoal(cat));
        this.goalSelector.addGoal(2, new WanderAroundHomeGoal(cat));
        this.goalSelector.addGoal(5, new SitWhenIdleTamedGoal(cat));
        this.goalSelector.addGoal(5, new SleepWhenIdleTamedGoal(cat));
        this.goalSelector.addGoal(5, new PlayWithItemsGoal(cat));
        this.goalSelector.addGoal(5, new FollowCreeperGoal(cat));
        this.goalSelector.addGoal(6, new SharpenNailsOnLog(cat));
        this.goalSelector.addGoal(2,new LayDownOnOwnerLegGoal(cat));
        this.goalSelector.addGoal(2, new TryToStealFoodGoal(cat));
        this.goalSelector.addGoal(5, new ZoomiesGoal(cat));
        this.goalSelector.addGoal(3, new SwatFlowerPotsGoal(cat));
        this.goalSelector.addGoal(4, new CatLoafGoal(cat));
        this.goalSelector.addGoal(4, new MakeBiscuitsGoal(cat));
        this.goalSelector.addGoal(6, new BabyCatsPlayGoal(cat));
        this.goalSelector.addGoal(3, new InterruptChestUsage(cat));

    }


    /**
     * Cancelling at HEAD skips vanilla updateLieDownAmount entirely. Each call instead advances
     * purrTick and purrs on multiples of 40 while lying or in relax state one. A cat that lies
     * down at purrTick 57 first purrs at 80, then every 40 calls.
     */
    @Inject(method = "updateLieDownAmount", at = @At("HEAD"), cancellable = true)
    private void UpdateAnimations(CallbackInfo ci) {
        ci.cancel();
        purrTick++;

        if ((this.isLying() || this.isRelaxStateOne()) && (purrTick % 40 == 0)) {
            Holder<CatSoundVariant> holder = this.get(net.minecraft.core.component.DataComponents.CAT_SOUND_VARIANT);
            if (holder != null) {
                CatSoundVariant variant = holder.value();
                CatSoundVariant.CatSoundSet soundSet = this.isBaby() ? variant.babySounds() : variant.adultSounds();

                this.playSound(soundSet.purrSound().value(), 1.0F, 1.0F);
            }

            purrTick = 0;
        }

    }
    /**
     * Only the owner, sneaking, toggles wander mode. The injection does not cancel, so the normal
     * Cat interaction still runs afterwards.
     */
    @Inject(method = "mobInteract", at = @At("HEAD"))
    private void switchMode(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        Cat cat = (Cat) (Object) this;
        CatStatesSync moodAccessor = (CatStatesSync) cat;
        // Null for a cat with no owner, in which case this injection changes nothing.
        Player playerEntity = (Player) cat.getOwner();
        if (playerEntity != null) {
            if (player == playerEntity && player.isShiftKeyDown() && cat.isTame()) {
                if (!this.isWanderaround) {
                    playerEntity.sendOverlayMessage(Component.literal("Wander Around Mode Activated!").withStyle(ChatFormatting.GOLD));
                    this.isWanderaround = true;
                    moodAccessor.enhancedCats$setCanW(true);
                } else {
                    playerEntity.sendOverlayMessage(Component.literal("Wander Around Mode Deactivated!").withStyle(ChatFormatting.GOLD));
                    this.isWanderaround = false;
                    moodAccessor.enhancedCats$setCanW(false);
                }
            }
            // Any player's click makes a lying owned cat get up before the vanilla interaction
            // runs.
            if (cat.isLying()) {
                cat.setLying(false);
            }
        }


    }
}
