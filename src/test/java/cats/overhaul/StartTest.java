/*
 * Checks that a cat spawned in a fresh TestWorld already carries the mod's changes: its interface,
 * its extra goal and its starting mood. It then checks that a player connecting to that world's
 * server is in the game after one tick.
 */
package cats.overhaul;

import Interfaces.CatStatesSync;

import VelsaVel.TamedSpecific.InterruptChestUsage;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest {
    @Test
    void modLoadsAndThePlayerJoinsThroughTheHandshake() {
        TestWorld world = new TestWorld();
        Cat cat = world.spawn(EntityType.CAT, 0, 0);
        // The cast on the mood-score line relies on this check passing first.
        assertTrue(cat instanceof CatStatesSync);
        // Looks through the cat's registered goals right after spawning, so the
        // InterruptChestUsage goal has to be added when the cat is created, not later.
        assertTrue(cat.goalSelector.getAvailableGoals().stream().anyMatch(goal -> goal.getGoal() instanceof InterruptChestUsage));
        // A newly spawned cat is expected to start with a mood score of exactly 100.
        assertEquals(100.0f, ((CatStatesSync) cat).cats_overhaul_template_1_20_1$getMoodScore());

        Connection connection = Connection.connect(world.server, new GameProfile(UUID.randomUUID(), "Player"));
        // The assertions below expect the join to finish within this single server tick.
        world.tick(1);
        assertTrue(connection.isConnected());
        assertNotNull(connection.getPlayer());
    }
}
