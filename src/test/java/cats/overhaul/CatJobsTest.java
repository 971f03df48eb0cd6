/*
 * Exercises cat behaviour one case at a time, each in a fresh TestWorld built by world(). world()
 * switches off the shared idle and play options so that only the behaviour under test acts on the
 * cat. Each test then advances time with w.tick and checks the cat's name, mood, fatness, effects,
 * sounds and position. Mood and fatness are read and written through the CatStatesSync accessors
 * the cat is cast to, and sounds are counted from the level's recorded list, filtered to the cat.
 */
package cats.overhaul;

import Interfaces.CatStatesSync;

import ServerConfig.EnhancedCatsConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.entity.animal.fish.Cod;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.MapValueStore;

import org.junit.jupiter.api.Test;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

class CatJobsTest {
    /**
     * Replaced on every world() call, so each test, and each round of a loop that calls world(),
     * starts from an empty level.
     */
    private TestWorld w;
    /**
     * The player that world() tames the cat to; tests move it to bring the cat into or out of the
     * owner's range.
     */
    private ServerPlayer owner;

    /** A new world with the idle goals off, the owner at (ownerX, 0) and a cat at the origin. */
    private Cat world(double ownerX, boolean tame) {
        w = new TestWorld();
        EnhancedCatsConfig c = EnhancedCatsConfig.INSTANCE;
        // EnhancedCatsConfig.INSTANCE is one shared object, so options that another test turned on
        // stay on unless they are cleared again here.
        c.sleepHeat = c.sitWhenIdle = c.sleepWhenIdle = c.sitWhenIdleTamed = c.sleepWhenIdleTamed = c.playWithItems = c.followCreepers
            = c.sharpenNails = c.layOnOwnerLeg = c.stealFood = c.allowZoomies = c.swatFlowerPots = c.allowLoaf = c.makeBiscuits = false;
        owner = w.player(ownerX, 0);
        Cat cat = w.spawn(EntityType.CAT, 0, 0);
        // Binding the cat to this owner lets tests move the owner and watch the cat react; untamed
        // cats are left without one.
        if (tame) cat.tame(owner);
        return cat;
    }

    /**
     * Casting works only because cats also implement CatStatesSync at runtime; mood, fatness and
     * the wander flag are all reached through it.
     */
    private static CatStatesSync s(Cat cat) { return (CatStatesSync) cat; }
    private static float mood(Cat cat) { return s(cat).cats_overhaul_template_1_20_1$getMoodScore(); }
    private static void mood(Cat cat, float score) { s(cat).cats_overhaul_template_1_20_1$setMoodScore(score); }
    private static float fat(Cat cat) { return s(cat).enhancedCats$getFatness(); }
    /**
     * Counts only sounds whose source entity is this cat, so sounds made by villagers or other
     * mobs are ignored.
     */
    private long sounds(Cat cat, SoundEvent sound) { return w.level.sounds.stream().filter(r -> r.entity() == cat && r.sound() == sound).count(); }

    @Test
    void moodBands() {
        // Each row holds a score, the band label, the sorted effects as effect plus amplifier, and
        // the expected particle and sound, with null for none. 199.5 must still read Happy, so
        // Super happy begins at exactly 200.
        Object[][] bands = {
            {200f, "Super happy", "[regeneration1, resistance1, speed0]", ParticleTypes.HEART, SoundEvents.CAT_PURR},
            {150f, "Happy", "[regeneration0, speed0]", ParticleTypes.HAPPY_VILLAGER, SoundEvents.CAT_PURR},
            {199.5f, "Happy", "[regeneration0, speed0]", ParticleTypes.HAPPY_VILLAGER, SoundEvents.CAT_PURR},
            {100f, "Neutral", "[]", null, null},
            {50f, "Grumpy", "[]", ParticleTypes.ANGRY_VILLAGER, SoundEvents.CAT_HISS},
            {0f, "Depressed", "[slowness1]", ParticleTypes.DRIPPING_WATER, SoundEvents.CAT_BEG_FOR_FOOD}};
        for (Object[] band : bands) {
            // A fresh world each round keeps the effects, particles and sounds of the previous
            // band from carrying over; the owner at x 1 is near enough for the suffix.
            Cat cat = world(1, true);
            mood(cat, (float) band[0]);
            w.tick(200);
            // The suffix is the label, then the score with one decimal and a percent sign; for
            // example, 150 gives Cat (Happy) (150.0%).
            assertEquals("Cat (" + band[1] + ") (" + band[0] + "%)", cat.getCustomName().getString());
            // Sorting makes the comparison independent of the order of the effect map.
            assertEquals(band[2], cat.getActiveEffects().stream().map(e -> e.getEffect().value() + "" + e.getAmplifier()).sorted().toList().toString());
            if (band[3] == null) {
                // Neutral must produce nothing at all, so both recorded lists have to stay empty.
                assertTrue(w.level.particles.isEmpty() && w.level.sounds.isEmpty());
            } else {
                assertTrue(w.particles((ParticleOptions) band[3]) > 0 && sounds(cat, (SoundEvent) band[4]) > 0, (String) band[1]);
            }
            // With the owner 10 blocks away the suffix is gone within one tick, leaving the bare
            // name.
            owner.setPos(10, 0, 0);
            w.tick(1);
            assertEquals("Cat", cat.getCustomName().getString());
        }
        // A band change beside the owner keeps one suffix; a player's rename still takes.
        Cat cat = world(1, true);
        w.tick(1);
        // After the hurt, the name still carries only the first Neutral suffix, with no second
        // suffix stacked on it.
        cat.hurt(1);
        w.tick(20);
        assertEquals("Cat (Neutral) (100.0%)", cat.getCustomName().getString());
        // setCustomName becomes the new base name: the next tick adds the current suffix to Tom,
        // and sending the owner away restores plain Tom.
        cat.setCustomName(Component.literal("Tom"));
        w.tick(1);
        assertTrue(cat.getCustomName().getString().startsWith("Tom (Grumpy) ("));
        owner.setPos(10, 0, 0);
        w.tick(1);
        assertEquals("Tom", cat.getCustomName().getString());
    }

    @Test
    void moodDecayClampAndHurtPenalty() {
        Cat cat = world(10, true);
        // Mood stays at exactly 100 for 95999 ticks and drops by 30 to 70 on tick 96000, so it
        // falls in one step rather than drifting.
        w.tick(95999);
        assertEquals(100f, mood(cat));
        w.tick(1);
        assertEquals(70f, mood(cat));
        // Scores outside the range are clamped within a tick: 250 becomes 200 and -5 becomes 0.
        mood(cat, 250);
        w.tick(1);
        assertEquals(200f, mood(cat));
        mood(cat, -5);
        w.tick(1);
        assertEquals(0f, mood(cat));
        mood(cat, 100);
        // A hurt of 2 costs 1 point of mood after 20 ticks; the delta absorbs float rounding.
        cat.hurt(2);
        w.tick(20);
        assertEquals(99f, mood(cat), 1e-3);
    }

    @Test
    void nameTakesCollarColourAndStaysVisible() {
        Cat cat = world(10, true);
        // A blue collar colours the name 0x0000FF, and the name is kept visible while dyeName and
        // forceName are on.
        cat.setCollarColor(DyeColor.BLUE);
        w.tick(1);
        assertEquals(0x0000FF, (int) cat.getCustomName().getStyle().getColor());
        assertTrue(cat.isCustomNameVisible());
        // With both options off, the name goes back to white 0xFFFFFF and is no longer forced
        // visible.
        EnhancedCatsConfig.INSTANCE.dyeName = EnhancedCatsConfig.INSTANCE.forceName = false;
        w.tick(1);
        assertEquals(0xFFFFFF, (int) cat.getCustomName().getStyle().getColor());
        assertFalse(cat.isCustomNameVisible());
    }

    @Test
    void fatness() {
        Cat cat = world(10, true);
        // Fatness starts at 1 and rises to 1.01 over 100 ticks, which is 0.0001 a tick.
        w.tick(100);
        assertEquals(1.01f, fat(cat), 1e-4);
        // After a hurt of 1, the next 100 ticks bring fatness down to 0.99, so the hurt reverses
        // the trend.
        cat.hurt(1);
        w.tick(100);
        assertEquals(0.99f, fat(cat), 1e-4);
        assertFalse(cat.hasEffect(MobEffects.SLOWNESS));
        // At 2.1 the cat gets slowness with amplifier 1, marked not visible.
        s(cat).enhancedCats$setFatness(2.1f);
        w.tick(1);
        MobEffectInstance slowness = cat.getEffect(MobEffects.SLOWNESS);
        assertEquals(1, slowness.getAmplifier());
        assertFalse(slowness.isVisible());
        // Turning the fatness system off resets fatness to exactly 1 within a tick.
        EnhancedCatsConfig.INSTANCE.fatnessSys = false;
        w.tick(1);
        assertEquals(1f, fat(cat));
    }

    @Test
    void weatherFear() {
        Cat cat = world(10, true);
        // Rain without thunder: the tame cat moves toward its owner at x 10 and passes x 5 within
        // 20 ticks.
        w.level.setWeatherParameters(0, 0, true, false);
        w.tick(20);
        assertTrue(cat.getX() > 5);
        assertEquals(96.2f, mood(cat), 0.01); // 0.2 a tick from the second tick on
        // An untamed cat has no owner to run to; with stone placed above (5, 0, 3), it ends within
        // a block of that sheltered spot.
        cat = world(10, false);
        w.level.setBlockAndUpdate(new BlockPos(5, 2, 3), Blocks.STONE.defaultBlockState());
        w.level.setWeatherParameters(0, 0, true, false);
        w.tick(60);
        assertTrue(cat.distanceToSqr(5, 0, 3) < 1);
        // With thunder and the owner on the far side at x -10, the tame cat still goes under the
        // stone at (4, 1, 3). Mood falls by 3.6 over 160 ticks, and exactly two begging sounds at
        // pitch 1.5 are played.
        cat = world(-10, true);
        w.level.setBlockAndUpdate(new BlockPos(4, 1, 3), Blocks.STONE.defaultBlockState());
        w.level.setWeatherParameters(0, 0, true, true);
        w.tick(160);
        assertTrue(cat.distanceToSqr(4, 0, 3) < 1);
        assertEquals(96.4f, mood(cat), 0.01);
        assertEquals(2, w.level.sounds.stream().filter(r -> r.sound() == SoundEvents.CAT_BEG_FOR_FOOD && r.pitch() == 1.5f).count());
    }

    @Test
    void babyVillagerPetsGetsCodAndFeeds() {
        // An untamed cat with health 5 leaves room for healing to show; the owner at x 30 is far
        // away.
        Cat cat = world(30, false);
        cat.setHealth(5);
        Villager villager = w.spawn(EntityType.VILLAGER, 6, 0);
        villager.setBaby(true);
        // Within 100 ticks the baby villager reaches the cat and pets it once: one purr and one
        // happy-villager particle.
        w.tick(100);
        assertTrue(villager.distanceTo(cat) < 1);
        assertEquals(1, sounds(cat, SoundEvents.CAT_PURR));
        assertEquals(1, w.particles(ParticleTypes.HAPPY_VILLAGER));
        // Over the next 900 ticks the villager ends with no cod, and health goes from 5 to 9,
        // which is 2 for each of the two feedings.
        w.tick(900);
        assertEquals(0, villager.getInventory().countItem(Items.COD));
        assertEquals(9f, cat.getHealth()); // fed twice: the villager gets cod again
        // Each feeding's eat, and the begging counter's sound before it.
        assertEquals(4, sounds(cat, SoundEvents.CAT_EAT) + sounds(cat, SoundEvents.CAT_BEG_FOR_FOOD));
        // A pet that purreows adds 2.7 (a Math.random roll).
        assertEquals(113.4f + 2.7f * sounds(cat, SoundEvents.CAT_PURREOW), mood(cat), 0.01);
        // Fatness is checked against 1.16 minus 0.0002 for each of the 1000 ticks run, which is
        // 0.96, within 0.002.
        assertEquals(1.16f - 0.0002f * 1000, fat(cat), 0.002);
    }

    @Test
    void babyVillagerHeldBackPastThe80thCountStillPets() {
        Cat cat = world(30, false);
        Villager villager = w.spawn(EntityType.VILLAGER, 6, 0);
        villager.setBaby(true);
        // Pinning the villager at its spawn point for 80 ticks keeps it from reaching the cat;
        // once released, it must still pet within 40 ticks.
        for (int t = 0; t < 80; t++) {
            villager.setPos(6, 0, 0);
            w.tick(1);
        }
        w.tick(40);
        assertEquals(1, sounds(cat, SoundEvents.CAT_PURR));
    }

    @Test
    void fedUntamedCatRidesAVillagerThenGetsOff() {
        Cat cat = world(30, false);
        w.tick(300); // the villagers come later in the cat's life
        List<Villager> villagers = new ArrayList<>();
        // Eight baby villagers on a 2 by 4 grid: x is 0.5 or 1.5, and z runs from -1.5 to 1.5
        // because i / 2 is integer division.
        for (int i = 0; i < 8; i++) {
            villagers.add(w.spawn(EntityType.VILLAGER, i % 2 + 0.5, i / 2 - 1.5));
            villagers.get(i).setBaby(true);
        }
        // Two rides in a row show that the cat can mount again after the reset at the end of each
        // round.
        for (int ride = 0; ride < 2; ride++) {
            // The cat must mount a villager within 1000 ticks.
            for (int t = 0; !cat.isPassenger(); t++) {
                assertTrue(t < 1000);
                w.tick(1);
            }
            // A ride lasts exactly 250 ticks: the cat is still riding after 249 more ticks and off
            // on the next one.
            w.tick(249);
            assertTrue(cat.isPassenger());
            w.tick(1);
            assertFalse(cat.isPassenger());
            // Out of the cat's sight for a tick: it is no longer tired of playing.
            villagers.forEach(v -> v.setPos(v.getX() + 40, 0, v.getZ()));
            w.tick(1);
            villagers.forEach(v -> v.setPos(v.getX() - 40, 0, v.getZ()));
        }
    }

    @Test
    void catHuntsFishOnDryLand() {
        Cat cat = world(30, false);
        // A cod spawned on dry ground 6 blocks away must be dead within 40 ticks, with the cat
        // having moved past x 5 to reach it.
        Cod fish = w.spawn(EntityType.COD, 6, 0);
        w.tick(40);
        assertFalse(fish.isAlive());
        assertTrue(cat.getX() > 5);
    }

    @Test
    void purrEffectGivesOwnerRegeneration() {
        // With the owner 3 blocks away, regeneration appears only once the cat is lying, not while
        // it just stands nearby.
        Cat cat = world(3, true);
        w.tick(1);
        assertFalse(owner.hasEffect(MobEffects.REGENERATION));
        cat.setLying(true);
        w.tick(1);
        assertTrue(owner.hasEffect(MobEffects.REGENERATION));
    }

    @Test
    void farOwnerMakesCatLieDownUnlessWandering() {
        // With the owner 50 blocks away, the plain cat lies down within a tick, while the cat with
        // the wander flag set stays up.
        Cat cat = world(50, true), wanderer = w.tameCat(owner, 0, 5);
        s(wanderer).enhancedCats$setCanW(true);
        w.tick(1);
        assertTrue(cat.isLying());
        assertFalse(wanderer.isLying());
    }

    @Test
    void wanderModeTogglesAndCatRoams() {
        Cat cat = world(3, true);
        owner.setShiftKeyDown(true);
        // An interaction by another player leaves the flag off; only the owner's shifted
        // interaction turns it on.
        w.player(2, 0).interactOn(cat, MAIN_HAND);
        assertFalse(s(cat).enhancedCats$getCanW());
        owner.interactOn(cat, MAIN_HAND);
        assertTrue(s(cat).enhancedCats$getCanW());
        owner.setShiftKeyDown(false);
        owner.interactOn(cat, MAIN_HAND); // the game's own sit toggle: stand up again
        Set<BlockPos> spots = new HashSet<>();
        // The cat's block is sampled every 20 ticks over 400 ticks; more than 5 distinct blocks
        // shows it roamed instead of staying put.
        for (int i = 0; i < 20; i++) {
            w.tick(20);
            spots.add(cat.blockPosition());
        }
        assertTrue(spots.size() > 5);
        owner.setShiftKeyDown(true);
        owner.interactOn(cat, MAIN_HAND);
        assertFalse(s(cat).enhancedCats$getCanW());
        // The owner's overlay holds exactly the two toggle messages, in order, and nothing for the
        // plain sit toggle.
        assertEquals("[Wander Around Mode Activated!, Wander Around Mode Deactivated!]", owner.overlay.toString());
    }

    @Test
    void saveAndLoad() {
        Cat cat = world(1, true);
        // A negative age makes the cat a baby; the reloaded cat's saved timeToGrow is checked as
        // -996.
        cat.setAge(-1000);
        cat.setCustomName(Component.literal("Tom"));
        mood(cat, 150);
        s(cat).enhancedCats$setFatness(1.7f);
        s(cat).enhancedCats$setCanW(true);
        w.tick(5);
        MapValueStore saved = new MapValueStore(), again = new MapValueStore();
        // The saved CustomName holds the full suffixed name, while OriginalName keeps the bare
        // name that load restores.
        cat.saveWithoutId(saved);
        Cat loaded = EntityType.CAT.create(w.level);
        loaded.load(saved);
        loaded.saveWithoutId(again);
        assertEquals("Tom (Happy) (150.0%)", saved.values.get("CustomName"));
        assertEquals("Tom", loaded.getCustomName().getString());
        // Fatness survives the round trip as the same float that was written under the fatness
        // key.
        assertEquals(saved.values.get("fatness"), fat(loaded));
        assertEquals(150f, mood(loaded));
        assertTrue(s(loaded).enhancedCats$getCanW());
        assertEquals(-996, again.values.get("timeToGrow"));
        saved.values.remove("OriginalName"); // saved before the mod
        // Without OriginalName there is no bare name to go back to, so the suffixed text itself
        // becomes the name.
        loaded.load(saved);
        assertEquals("Tom (Happy) (150.0%)", loaded.getCustomName().getString());
    }

    @Test
    void lyingCatPurrsEvery40Ticks() {
        Cat cat = world(30, false);
        // After 40 settling ticks, a lying untamed cat purrs 5 times in 200 ticks, one purr every
        // 40.
        w.tick(40);
        cat.setLying(true);
        w.tick(200);
        assertEquals(5, sounds(cat, SoundEvents.CAT_PURR));
    }
}
