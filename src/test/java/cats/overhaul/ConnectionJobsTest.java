/*
 * Runs the networking, config, update-check and resource-pack code end to end against a
 * TestWorld's server and the client. Each test gets a new world and a byte copy of the
 * enhanced-cats.json config file, which is written back afterwards so file edits do not spill into
 * other tests. Joins go through join(), which marks the update lookup as just done, or through
 * connect() when the lookup itself is under test. withClientAnswer swaps the client's answer to
 * the server's version request in and out. Steps that wait on timeouts or other threads are driven
 * by until(), which ticks while polling a condition up to a deadline.
 */
package cats.overhaul;

import GeoData.GeoInit;
import Network.VersionPayload;
import Network.VersionRequestPayload;
import PelvoNex.PackRepositoryAccessor;
import ResourceLoader.CustomFolderPackProvider;
import ServerConfig.ConfigManager;
import ServerConfig.EnhancedCatsConfig;
import SysaTec.CatStateManager;
import VersionChecker.SendVersionHandshake;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.sun.net.httpserver.HttpServer;
import dev.isxander.yacl3.gui.YACLScreen;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking.ConfigurationPayloadHandler;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.feline.Cat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.*;

import static org.junit.jupiter.api.Assertions.*;

class ConnectionJobsTest {
    /**
     * The real config file in the loader's config directory, which the tests read, edit and
     * restore.
     */
    static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("enhanced-cats.json");
    /**
     * The colour of red chat formatting, expected on the disconnect reasons.
     */
    static final Integer RED = ChatFormatting.RED.getColor();
    TestWorld w;
    /**
     * The file's bytes, taken before each test and written back after it, even when the test
     * fails.
     */
    byte[] kept;

    @BeforeEach
    void keepFile() throws IOException {
        w = new TestWorld();
        kept = Files.readAllBytes(FILE);
    }

    @AfterEach
    void restoreFile() throws IOException {
        Files.write(FILE, kept);
    }

    Connection join() {
        // updateCheck does the opposite: it sets lastCheck to 0 and uses connect() when it wants
        // the lookup to run.
        EnhancedCatsConfig.lastCheck = System.currentTimeMillis(); // no update lookup
        return connect();
    }

    Connection connect() {
        // A random UUID gives each join its own player, even though they all share the name P.
        return Connection.connect(w.server, new GameProfile(UUID.randomUUID(), "P"));
    }

    static void until(BooleanSupplier done, long ms, Runnable tick) throws InterruptedException {
        // Each round ticks, then sleeps 50 ms, until done is true or ms milliseconds have passed;
        // on timeout it returns quietly and leaves the failure to the caller's assertions.
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(50)) tick.run();
    }

    @SuppressWarnings("unchecked")
    static void withClientAnswer(ConfigurationPayloadHandler<VersionRequestPayload> answer, Runnable body) {
        // The receiver that was registered is kept so that finally can put it back; when answer is
        // null, the client has no handler for the version request at all.
        var mods = (ConfigurationPayloadHandler<VersionRequestPayload>) ClientConfigurationNetworking.unregisterGlobalReceiver(VersionRequestPayload.ID);
        if (answer != null) ClientConfigurationNetworking.registerGlobalReceiver(VersionRequestPayload.ID, answer);
        try {
            body.run();
        } finally {
            // Restoring the kept receiver even when body throws leaves later tests with the normal
            // handshake.
            ClientConfigurationNetworking.unregisterGlobalReceiver(VersionRequestPayload.ID);
            ClientConfigurationNetworking.registerGlobalReceiver(VersionRequestPayload.ID, mods);
        }
    }

    static void edit(String from, String to) throws IOException {
        // A plain text replace: from must match the file's formatting exactly, including the
        // single space after the colon, or the file is left unchanged.
        Files.writeString(FILE, Files.readString(FILE).replace(from, to));
    }

    static YACLScreen screen() {
        // Builds the config screen through the mod menu factory, with no parent screen.
        return (YACLScreen) new Config.ModMenuInteg().getModConfigScreenFactory().create(null);
    }

    @Test
    void versionHandshake() throws Exception {
        // The normal handler sends a matching version, so one tick is enough for the player to be
        // created.
        Connection same = join();
        w.tick(1);
        assertNotNull(same.getPlayer());
        Connection[] c = new Connection[1];
        // The client answers 0.9 against the server's 1.0.0, so the reason names both versions;
        // the red style sits on its first sibling, not on the root.
        withClientAnswer((p, ctx) -> ctx.responseSender().sendPacket(new VersionPayload("0.9")), () -> {
            c[0] = join();
            w.tick(1);
        });
        Component reason = c[0].getDisconnectReason();
        assertEquals("Versions of Enhanced Cats are not the same: (client: 0.9 server: 1.0.0)", reason.getString());
        assertEquals(RED, reason.getSiblings().get(0).getStyle().getColor());
        assertNull(c[0].getPlayer());
        long start = System.currentTimeMillis();
        // With no handler the client never answers; the server gives up after at least 10 seconds,
        // so the wait allows 12.
        withClientAnswer(null, () -> c[0] = join());
        until(() -> !c[0].isConnected(), 12000, () -> w.tick(1));
        assertTrue(System.currentTimeMillis() - start >= 10000);
        assertEquals("Version Handshake has failed, make sure you have Enhanced Cats updated!", c[0].getDisconnectReason().getString());
        // Unlike the mismatch reason, this one is red at its root component.
        assertEquals(RED, c[0].getDisconnectReason().getStyle().getColor());
        assertNull(c[0].getPlayer());
    }

    @Test
    void configSync() {
        // System.out is captured to check the server's log lines, then restored and echoed in
        // finally.
        PrintStream out = System.out;
        var printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            EnhancedCatsConfig.forceName = EnhancedCatsConfig.shouldShowMood = false;
            join();
            // runs after the join that the handshake queued, before the server applies what the client sent
            w.server.execute(() -> EnhancedCatsConfig.forceName = EnhancedCatsConfig.shouldShowMood = true);
            w.tick(1);
            // The client's false values win over the true ones set just before, showing that the
            // server applied what the client sent.
            assertFalse(EnhancedCatsConfig.forceName || EnhancedCatsConfig.shouldShowMood);
            // Saving the screen sends the client's options again; after the next tick, forceName
            // is true and shouldShowMood is false, overriding the values set in between.
            YACLScreen s = screen();
            s.option("General Settings", "Set Name always visible").requestSet(true);
            s.save();
            EnhancedCatsConfig.forceName = false;
            EnhancedCatsConfig.shouldShowMood = true;
            w.tick(1);
            assertTrue(EnhancedCatsConfig.forceName);
            assertFalse(EnhancedCatsConfig.shouldShowMood);
            // a player who is not the host leaves the server's config alone
            Connection.connect(w.server, new GameProfile(UUID.randomUUID(), "Guest"));
            // Guest's join also sends options, but shouldShowMood keeps the true value set here.
            w.server.execute(() -> EnhancedCatsConfig.shouldShowMood = true);
            w.tick(1);
            assertTrue(EnhancedCatsConfig.shouldShowMood);
        } finally {
            System.setOut(out);
            out.print(printed);
        }
        // The two forceName changes are logged in order: false from the join, then true from the
        // screen save.
        assertTrue(printed.toString().contains("Server config updated: forceName is now false\nServer config updated: forceName is now true"));
    }

    @Test
    void configFile() throws IOException {
        // With the file rewritten, lastCheck is stored as a number beside the options, and the
        // file holds 33 keys in all.
        EnhancedCatsConfig.huntFish = false;
        EnhancedCatsConfig.lastCheck = 42;
        ConfigManager.save();
        JsonObject json = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals(33, json.size());
        assertFalse(json.get("huntFish").getAsBoolean());
        assertEquals(42, json.get("lastCheck").getAsLong());
        // Editing the file and loading again picks up the change.
        edit("\"purrEffect\": true", "\"purrEffect\": false");
        ConfigManager.load();
        assertFalse(EnhancedCatsConfig.purrEffect);
        // Once the file is deleted, it is written anew with 33 keys, and huntFish is true again
        // although it was set false above.
        Files.delete(FILE);
        new TestWorld();
        ConfigManager.load();
        json = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
        assertEquals(33, json.size());
        assertTrue(json.get("huntFish").getAsBoolean() && json.get("purrEffect").getAsBoolean());
        assertFalse(json.get("showMoodStatusEffects").getAsBoolean());
    }

    @Test
    void reloadCommand() throws IOException {
        // Saving first makes sure the file contains the fishJump entry that the edit replaces.
        ConfigManager.save();
        edit("\"fishJump\": true", "\"fishJump\": false");
        // The command rereads the file and reports to the console as its first message.
        w.server.getCommands().performPrefixedCommand(w.server.createCommandSourceStack(), "enhancedcats reload");
        assertFalse(EnhancedCatsConfig.fishJump);
        assertEquals("Enhanced Cats config reloaded!", w.server.consoleMessages.get(0).getString());
    }

    static List<String> categories(YACLScreen s) {
        return s.config.categories().stream().map(c -> c.name().getString() + " " + c.options().size()).toList();
    }

    @Test
    void configScreen() throws IOException {
        YACLScreen s = screen();
        // Each entry is a category name followed by its number of options.
        assertEquals(List.of("General Settings 2", "Mood System 4", "World Events 6", "Pet-Owner Relations 1", "Fatness System 2", "Cat Behaviour 17"), categories(s));
        // requestSet only stages the value: the config still reads true until save, which also
        // writes the file.
        s.option("Cat Behaviour", "Sleep Near Heat Sources").requestSet(false);
        assertTrue(EnhancedCatsConfig.sleepHeat);
        s.save();
        assertFalse(EnhancedCatsConfig.sleepHeat);
        assertTrue(Files.readString(FILE).contains("\"sleepHeat\": false"));
        // With these switches off, the screen built next shows fewer options in four categories.
        EnhancedCatsConfig.enableMoodSystem = EnhancedCatsConfig.villagerAnnoy = EnhancedCatsConfig.fatnessSys = EnhancedCatsConfig.interruptChestUsage = false;
        s = screen();
        s.option("Mood System", "Enable Mood System").requestSet(true);
        s.save();
        assertTrue(EnhancedCatsConfig.enableMoodSystem);
        // The saved screen keeps the layout it was built with; only a new screen shows the four
        // Mood System options again.
        assertEquals(List.of("General Settings 2", "Mood System 1", "World Events 5", "Pet-Owner Relations 1", "Fatness System 1", "Cat Behaviour 16"), categories(s));
        assertEquals("Mood System 4", categories(screen()).get(1));
    }

    @Test
    void updateCheck() throws Exception {
        Thread.sleep(1600); // lookups started by earlier joins have read the address by now
        AtomicInteger asks = new AtomicInteger();
        // An array lets the handler lambda see the version change between rounds.
        String[] online = {"1.1.0"};
        // Port 0 takes any free port; each request is counted and answered with a JSON array
        // holding one version_number.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", x -> {
            asks.incrementAndGet();
            byte[] body = ("[{\"version_number\":\"" + online[0] + "\"}]").getBytes();
            x.sendResponseHeaders(200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        http.start();
        String url = System.getProperty("enhancedcats.versionsUrl");
        // The lookup URL comes from this system property, which is pointed at the local server
        // here and put back in finally.
        System.setProperty("enhancedcats.versionsUrl", "http://127.0.0.1:" + http.getAddress().getPort() + "/versions");
        try {
            Minecraft mc = Minecraft.getInstance();
            EnhancedCatsConfig.lastCheck = 0;
            connect();
            w.tick(1);
            // The answer arrives later, so the client is ticked until both chat lines are there.
            until(() -> mc.player.chat.size() == 2, 5000, mc::tick);
            assertEquals(List.of("There is a new version of Enhanced Cats available! (current: 1.0.0 available: 1.1.0) Please update on Modrinth or CurseForge!",
                    "Never on other sources!"), mc.player.chat.stream().map(Component::getString).toList());
            // Once the online version equals 1.0.0, no message is expected; lastCheck 0 lets the
            // first connect ask again.
            online[0] = "1.0.0";
            EnhancedCatsConfig.lastCheck = 0;
            connect();
            w.tick(1);
            // The second connect finds lastCheck fresh and does not ask, so the server sees 2
            // requests in all.
            connect();
            w.tick(1);
            until(() -> asks.get() == 2, 5000, mc::tick);
            // Waiting another 500 ms and ticking again gives any late request or message a chance
            // to show.
            Thread.sleep(500);
            mc.tick();
            assertEquals(2, asks.get());
            assertEquals(List.of(), mc.player.chat);
        } finally {
            System.setProperty("enhancedcats.versionsUrl", url);
            http.stop(0);
        }
    }

    @Test
    void customPack() throws IOException {
        // A pack.mcmeta in ROOT_DIR gives the custom folder a pack during the reload; both are
        // deleted in finally.
        Path meta = Files.createDirectories(GeoInit.ROOT_DIR).resolve("pack.mcmeta");
        Files.writeString(meta, "{\"pack\":{\"pack_format\":46,\"description\":\"Cats\"}}");
        // The repository is built with a single folder source yet ends up with two, so the custom
        // provider is added to it.
        var repo = new PackRepository(new FolderRepositorySource(GeoInit.ROOT_DIR.resolveSibling("resourcepacks")));
        try {
            repo.reload();
        } finally {
            Files.delete(meta);
            Files.delete(GeoInit.ROOT_DIR);
        }
        Pack pack = repo.getPack("enhanced_cats_custom");
        // The custom pack is required, fixed in place and positioned at the top.
        assertTrue(pack.isRequired() && pack.isFixedPosition());
        assertEquals(Pack.Position.TOP, pack.getDefaultPosition());
        var sources = ((PackRepositoryAccessor) repo).getSources();
        assertEquals(2, sources.size());
        assertTrue(sources.stream().anyMatch(source -> source instanceof CustomFolderPackProvider));
        // Reloading after the folder was deleted leaves no pack ids at all.
        repo.reload();
        assertEquals(List.of(), List.copyOf(repo.getAvailableIds()));
    }

    @Test
    void fishCall() {
        ServerPlayer owner = w.player(0, 0);
        // Four cats: one 6 blocks away, one sitting, one about 17 blocks away at (12, 12), and one
        // owned by another player.
        Cat called = w.tameCat(owner, 6, 0), sitting = w.tameCat(owner, 0, 6), far = w.tameCat(owner, 12, 12), others = w.tameCat(w.player(30, 30), 0, -6);
        sitting.setOrderedToSit(true);
        ItemStack cod = new ItemStack(Items.COD);
        owner.setItemInHand(InteractionHand.MAIN_HAND, cod);
        // Using cod starts navigation for the nearby standing cat only; the other three stay put.
        owner.gameMode.useItem(owner, w.level, cod, InteractionHand.MAIN_HAND);
        assertTrue(called.getNavigation().isInProgress());
        for (Cat cat : List.of(sitting, far, others)) assertTrue(cat.getNavigation().isDone());
        w.tick(40);
        // Within 40 ticks the called cat is within 2 blocks of the owner.
        assertTrue(called.distanceTo(owner) < 2);
    }

    @Test
    void helpers() {
        Cat a = w.spawn(EntityType.CAT, 0, 0), b = w.spawn(EntityType.CAT, 2, 0);
        // setSitting changes only the cat it is given; b is left unset.
        CatStateManager.setSitting(a, true);
        assertTrue(CatStateManager.isSitting(a));
        assertFalse(CatStateManager.isSitting(b));
        CatStateManager.setSitting(a, false);
        assertFalse(CatStateManager.isSitting(a));
        // GetVersion gives 1.0.0, the same server version that appears in the disconnect message.
        assertEquals("1.0.0", SendVersionHandshake.GetVersion().getFriendlyString());
    }
}
