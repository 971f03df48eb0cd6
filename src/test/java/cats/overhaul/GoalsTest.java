/*
 * Checks each optional cat goal in the same way. setUp turns every boolean option off, off() shows
 * that a goal never starts while its option is off and then turns the named options on, and
 * start() ticks until the goal runs. Each test then ticks the world and asserts pose, position,
 * mood, sounds and particles. Options are switched by reflection over the boolean fields of
 * EnhancedCatsConfig, so setUp resets the whole config.
 */
package cats.overhaul;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import VelsaVel.*;
import VelsaVel.TamedSpecific.*;

import java.lang.reflect.Field;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GoalsTest {
    private TestWorld w;
    private ServerPlayer p;

    @BeforeEach
    void setUp() {
        w = new TestWorld();
        set(false);
        // The player at (0, 3) owns every tame cat made by cat().
        p = w.player(0, 3);
    }

    // Sets the named boolean options (all of them when none is named).
    private void set(boolean on, String... names) {
        try {
            // Each boolean field is set with a null target, as static fields are; a name that
            // matches no field is ignored without error.
            for (Field f : EnhancedCatsConfig.class.getDeclaredFields())
                if (f.getType() == boolean.class && (names.length == 0 || List.of(names).contains(f.getName()))) f.set(null, on);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private Cat cat(boolean tame, double x, double z) {
        // Tame cats are all tamed to p.
        return tame ? w.tameCat(p, x, z) : w.spawn(EntityType.CAT, x, z);
    }

    private static float mood(Cat c) {
        return ((CatStatesSync) c).cats_overhaul_template_1_20_1$getMoodScore();
    }

    private int tickUntil(BooleanSupplier done) {
        int n = 0;
        for (; !done.getAsBoolean(); n++) {
            // Fails after 30000 ticks instead of looping forever, and returns how many ticks the
            // wait took.
            assertTrue(n < 30000);
            w.tick(1);
        }
        return n;
    }

    // With the goal's option off it never starts (canUse); then the options are turned on.
    private WrappedGoal off(Mob m, Class<?> type, String... opts) {
        // Finds the goal by class among the mob's registered goals; orElseThrow fails the test if
        // it is absent.
        WrappedGoal g = m.goalSelector.getAvailableGoals().stream().filter(x -> type.isInstance(x.getGoal())).findAny().orElseThrow();
        w.tick(1);
        // canUse is called 50000 times without ticking and must refuse every time; opts[0] labels
        // the failure.
        for (int i = 0; i < 50000; i++) assertFalse(g.canUse(), opts[0]);
        set(true, opts);
        return g;
    }

    private WrappedGoal start(Mob m, Class<?> type, String... opts) {
        WrappedGoal g = off(m, type, opts);
        tickUntil(g::isRunning);
        return g;
    }

    @Test
    void sleepsNearHeat() {
        // Both a campfire and a torch count as heat; setUp gives each a fresh world.
        for (Block b : List.of(Blocks.CAMPFIRE, Blocks.TORCH)) {
            setUp();
            w.level.setBlockAndUpdate(new BlockPos(5, 0, -2), b.defaultBlockState());
            Cat c = cat(false, 0, 0);
            WrappedGoal g = start(c, SleepNearHeatSourceGoal.class, "sleepHeat");
            w.tick(40);
            // Forty ticks after the start, the cat is lying within 2 blocks of the centre of the
            // block at (5, -2).
            assertTrue(g.isRunning() && c.isLying() && c.distanceToSqr(5.5, 0, -1.5) < 4);
            int d = tickUntil(() -> !g.isRunning());
            // The nap ends by itself within 440 ticks, and the cat stands up.
            assertTrue(d < 440 && !c.isLying());
        }
    }

    // Cats sit (or lie) for 6 to 11 s, then get up, and wait out at least 12 s before the next time.
    private void idle(Class<?> type, String opt, boolean tame, Predicate<Cat> pose) {
        List<Cat> cats = new ArrayList<>();
        // 40 cats on a 5 by 8 grid, with x from 0 to 4 and z from -4 to 3.
        for (int i = 0; i < 40; i++) cats.add(cat(tame, i % 5, i / 5 - 4));
        List<WrappedGoal> gs = cats.stream().map(c -> c.goalSelector.getAvailableGoals().stream().filter(x -> type.isInstance(x.getGoal())).findAny().orElseThrow()).toList();
        // Only the first cat's goal is checked while the option is off; turning the option on then
        // applies to all 40.
        off(cats.get(0), type, opt);
        // on holds the tick a run started, or -1 when idle; end starts at -1000 so that a first
        // start passes the gap check.
        int[] on = new int[40], end = new int[40];
        Arrays.fill(on, -1);
        Arrays.fill(end, -1000);
        int sits = 0;
        for (int t = 0; t < 20000; t++) {
            w.tick(1);
            for (int i = 0; i < 40; i++) {
                Cat c = cats.get(i);
                boolean r = gs.get(i).isRunning();
                if (r && on[i] < 0) {
                    // 240 ticks is the 12 second wait before a cat may start again.
                    assertTrue(t - end[i] >= 240 && pose.test(c), t + " " + end[i]);
                    on[i] = t;
                    sits++;
                } else if (!r && on[i] >= 0) {
                    int d = t - on[i];
                    // 120 to 220 ticks in steps of 20 is a whole number of seconds between 6 and
                    // 11.
                    assertTrue(d >= 120 && d <= 220 && d % 20 == 0 && !pose.test(c), "" + d);
                    end[i] = t;
                    on[i] = -1;
                }
            }
        }
        // More than 40 starts means the cats averaged more than one run each.
        assertTrue(sits > 40, "" + sits);
        if (tame) {
            // For tame cats, moving the owner 25 blocks away stops every running goal and clears
            // the pose within one tick.
            tickUntil(() -> gs.stream().anyMatch(WrappedGoal::isRunning));
            p.setPos(25, 0, 0);
            w.tick(1);
            assertTrue(gs.stream().noneMatch(WrappedGoal::isRunning) && cats.stream().noneMatch(pose));
        }
    }

    @Test
    void untamedSits() {
        idle(SitWhenIdleGoal.class, "sitWhenIdle", false, Cat::isInSittingPose);
    }

    @Test
    void untamedSleeps() {
        idle(SleepWhenIdleGoal.class, "sleepWhenIdle", false, Cat::isLying);
    }

    @Test
    void tameSits() {
        idle(SitWhenIdleTamedGoal.class, "sitWhenIdleTamed", true, Cat::isInSittingPose);
    }

    @Test
    void tameSleeps() {
        idle(SleepWhenIdleTamedGoal.class, "sleepWhenIdleTamed", true, Cat::isLying);
    }

    @Test
    void playsWithNearestItem() {
        // The string is about 3.16 blocks away and the stick 4.5, so the string is the nearer one.
        ItemEntity near = new ItemEntity(w.level, 3, 0, 1, new ItemStack(Items.STRING)), far = new ItemEntity(w.level, -4.5, 0, 0, new ItemStack(Items.STICK));
        w.level.addFreshEntity(near);
        w.level.addFreshEntity(far);
        Cat c = cat(false, 0, 0);
        WrappedGoal g = off(c, PlayWithItemsGoal.class, "playWithItems");
        CatStatesSync s = (CatStatesSync) c;
        // At 99.9 the goal does not run for 100 ticks; at 100 the cat plays, and mood rises to
        // 104.3.
        s.cats_overhaul_template_1_20_1$setMoodScore(99.9f);
        w.tick(100);
        assertFalse(g.isRunning());
        s.cats_overhaul_template_1_20_1$setMoodScore(100);
        Vec3 at = near.position(), farAt = far.position();
        tickUntil(() -> mood(c) > 100);
        assertEquals(104.3f, mood(c), 0.01);
        w.tick(2);
        // Two ticks later only the string has moved more than half a block; the stick has not
        // moved.
        assertTrue(near.position().distanceTo(at) > 0.5 && far.position().equals(farAt));
    }

    @Test
    void followsNearestCreeper() {
        // Creeper a at x 6 is nearer than b at x -9; the cat stays within about 2 blocks of a and
        // follows it to z 10, not b.
        Creeper a = w.spawn(EntityType.CREEPER, 6, 0), b = w.spawn(EntityType.CREEPER, -9, 0);
        Cat c = cat(false, 0, 0);
        start(c, FollowCreeperGoal.class, "followCreepers");
        w.tick(60);
        assertTrue(c.distanceTo(a) <= 2.1);
        a.setPos(6, 0, 10);
        w.tick(60);
        assertTrue(c.distanceTo(a) <= 2.1 && c.distanceTo(b) > 10);
    }

    @Test
    void scratchesLog() {
        BlockPos log = new BlockPos(4, 0, 0);
        w.level.setBlockAndUpdate(log, Blocks.OAK_LOG.defaultBlockState());
        Cat c = cat(false, 0, 0);
        WrappedGoal g = start(c, SharpenNailsOnLog.class, "sharpenNails");
        tickUntil(() -> !g.isRunning());
        // At least 6 wood-hit sounds and 6 crit particles, with the log left in place and the cat
        // within about 1.5 blocks of its centre.
        assertTrue(w.sounds(SoundEvents.WOOD_HIT) >= 6 && w.particles(ParticleTypes.CRIT) >= 6);
        assertTrue(w.level.getBlockState(log).is(Blocks.OAK_LOG) && c.distanceToSqr(4.5, 0, 0.5) < 2.3);
    }

    @Test
    void laysOnOwnerLeg() {
        // A tame cat 1 block from the owner at (0, 3).
        Cat c = cat(true, 0, 2);
        WrappedGoal g = start(c, LayDownOnOwnerLegGoal.class, "layOnOwnerLeg");
        w.tick(39);
        assertTrue(c.isLying());
        // Within 39 ticks, mood rises from 100 to 110.6 and two heart particles appear.
        assertEquals(110.6f, mood(c), 0.01);
        assertEquals(2, w.particles(ParticleTypes.HEART));
        // With the owner moved 5 blocks off, the goal stops and the cat gets up within a tick.
        p.setPos(0, 0, 8);
        w.tick(1);
        assertFalse(g.isRunning() || c.isLying());
    }

    @Test
    void stealsCod() {
        // The owner holds 3 cod and the cat has 5 health.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COD, 3));
        Cat c = cat(true, 3, 0);
        c.setHealth(5);
        start(c, TryToStealFoodGoal.class, "stealFood");
        tickUntil(() -> c.getHealth() > 5);
        // One theft takes one cod (3 to 2), heals 2 (5 to 7) and plays one eat sound, and the cat
        // ends at least 8 blocks from the owner.
        assertEquals(7, c.getHealth());
        assertEquals(2, p.getMainHandItem().getCount());
        assertTrue(c.distanceTo(p) >= 8 && w.sounds(SoundEvents.CAT_EAT) == 1);
    }

    @Test
    void zoomies() {
        for (int night = 0; night < 2; night++) {
            setUp();
            // Day time 0, then 13000 for night: lo is 160 - 80 * night, so runs last 160 to 239
            // ticks by day and 80 to 159 at night.
            w.level.setDayTime(13000 * night);
            Cat c = cat(true, 0, 0);
            WrappedGoal g = start(c, ZoomiesGoal.class, "allowZoomies");
            Set<BlockPos> spots = new HashSet<>();
            int d = tickUntil(() -> {
                spots.add(c.getNavigation().getTargetPos());
                return !g.isRunning();
            }), lo = 160 - 80 * night;
            // Each 10 ticks of running must bring at least one new navigation target and one cloud
            // particle.
            assertTrue(d >= lo && d < lo + 80 && spots.size() >= d / 10, d + " " + spots.size());
            assertTrue(w.particles(ParticleTypes.CLOUD) >= d / 10);
        }
    }

    @Test
    void swatsFlowerPot() {
        BlockPos pot = new BlockPos(4, 0, -3);
        w.level.setBlockAndUpdate(pot, Blocks.FLOWER_POT.defaultBlockState());
        start(cat(true, 0, 0), SwatFlowerPotsGoal.class, "swatFlowerPots");
        // Waits until the pot's block is empty; the pot drops as a flower pot item, with exactly
        // one break sound.
        tickUntil(() -> w.level.isEmptyBlock(pot));
        assertEquals(Items.FLOWER_POT, w.level.getEntitiesOfClass(ItemEntity.class, null, e -> true).get(0).getItem().getItem());
        assertEquals(1, w.sounds(SoundEvents.DECORATED_POT_BREAK));
    }

    @Test
    void loafs() {
        CatStatesSync c = (CatStatesSync) cat(false, 0, 0);
        WrappedGoal g = start((Cat) c, CatLoafGoal.class, "allowLoaf");
        // Six loafs in a row, each lasting 200 to 399 ticks, with the loafing flag matching the
        // goal's running state on every tick.
        for (int k = 0; k < 6; k++) {
            int d = tickUntil(() -> {
                assertEquals(g.isRunning(), c.enhancedCats$getLoafing());
                return !g.isRunning();
            });
            assertTrue(d >= 200 && d < 400, "" + d);
            tickUntil(g::isRunning);
        }
        set(false, "allowLoaf"); // ends a running loaf
        w.tick(1);
        // One tick after the option is turned off, both the goal and the flag are cleared.
        assertFalse(g.isRunning() || c.enhancedCats$getLoafing());
    }

    @Test
    void makesBiscuits() {
        Cat c = cat(true, 0, 0);
        WrappedGoal g = start(c, MakeBiscuitsGoal.class, "makeBiscuits");
        // Starting puts the cat into the sitting pose at once; 19 ticks later the ec$Sitting flag
        // is set as well.
        assertTrue(c.isInSittingPose());
        w.tick(19);
        assertTrue(((CatStatesSync) c).ec$Sitting());
        tickUntil(() -> !g.isRunning());
        assertTrue(w.sounds(SoundEvents.CAT_PURR) >= 10);
        // By the end at least 10 purrs have played, and both the pose and the flag are cleared.
        assertFalse(c.isInSittingPose() || ((CatStatesSync) c).ec$Sitting());
    }

    @Test
    void babyCatChasesAnother() {
        Cat a = cat(false, 0, 0), b = cat(false, 6, 0);
        // Both cats are babies at age -24000; b is ordered to sit so it stays at x 6.
        a.setAge(-24000);
        b.setAge(-24000);
        b.setOrderedToSit(true);
        start(a, BabyCatsPlayGoal.class, "babyCatsPlayGoal");
        tickUntil(((CatStatesSync) a)::ec$isAttacking);
        // The chase ends with a setting the attacking flag within 1.5 blocks of b, which has not
        // moved.
        assertTrue(a.distanceTo(b) < 1.5 && b.getX() == 6);
    }

    @Test
    void closesOwnersChest() {
        // Two chests side by side at a and b, and a third 30 blocks away.
        BlockPos a = new BlockPos(1, 0, 0), b = new BlockPos(1, 0, 1), far = new BlockPos(30, 0, 0);
        for (BlockPos pos : List.of(a, b, far)) w.level.setBlockAndUpdate(pos, Blocks.CHEST.defaultBlockState());
        Cat c = cat(true, 0.9, 0.5);
        // A menu open on the far chest is left alone for 100 ticks: it stays open, with no hiss.
        p.containerMenu = new ChestMenu(chest(far));
        start(c, InterruptChestUsage.class, "interruptChestUsage", "hissOnChest");
        w.tick(100);
        assertTrue(p.containerMenu instanceof ChestMenu && w.sounds(SoundEvents.CAT_HISS) == 0);
        // First a, then a double chest of b and a, then a again, each closed by the cat.
        // hissOnChest is turned off once two hisses have played, so the third close is silent and
        // the count stays at 2.
        for (Container open : List.of(chest(a), new CompoundContainer(chest(b), chest(a)), chest(a))) {
            if (w.sounds(SoundEvents.CAT_HISS) == 2) set(false, "hissOnChest");
            p.containerMenu = new ChestMenu(open);
            tickUntil(() -> !(p.containerMenu instanceof ChestMenu));
        }
        assertEquals(2, w.sounds(SoundEvents.CAT_HISS));
        setUp(); // a cat that has to walk to the chest
        BlockPos walkTo = new BlockPos(-4, 0, 2);
        w.level.setBlockAndUpdate(walkTo, Blocks.CHEST.defaultBlockState());
        // The chest is about 5 blocks from the cat at (1, 1), so the cat must walk to within about
        // 1.2 blocks of the chest's top centre.
        Cat walker = cat(true, 1, 1);
        set(true, "interruptChestUsage");
        // setUp cleared every option and only interruptChestUsage is back on, so this cat closes
        // the chest without the hiss option.
        p.containerMenu = new ChestMenu(chest(walkTo));
        tickUntil(() -> !(p.containerMenu instanceof ChestMenu));
        assertTrue(walker.distanceToSqr(-3.5, 1, 2.5) < 1.5);
    }

    private ChestBlockEntity chest(BlockPos pos) {
        return (ChestBlockEntity) w.level.getBlockEntity(pos);
    }

    @Test
    void fishJump() {
        // Runs once with fishJump on and once with it off, each in a fresh world.
        for (boolean on : new boolean[] {true, false}) {
            setUp();
            set(on, "fishJump");
            // A 3 by 3 water pool at y 0 around the origin; ten cod are spawned in its middle.
            for (int x = -1; x <= 1; x++)
                for (int z = -1; z <= 1; z++) w.level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.WATER.defaultBlockState());
            List<Cod> fish = new ArrayList<>();
            for (int i = 0; i < 10; i++) fish.add(w.spawn(EntityType.COD, 0.5, 0.5));
            // The highest y that any cod reaches over 600 ticks.
            double top = 0;
            for (int t = 0; t < 600; t++) {
                w.tick(1);
                for (Cod f : fish) top = Math.max(top, f.getY());
            }
            // A leap rises past 2 blocks; a flop on land stays under 1.2.
            assertEquals(on, top > 2);
            // With the option on, some cod ends up out of the water; with it off, all stay in.
            assertEquals(on, fish.stream().anyMatch(f -> !f.isInWater()));
        }
    }
}
