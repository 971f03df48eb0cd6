/*
 * Builds the mod's in-game settings screen with YetAnotherConfigLib and ties every toggle to a
 * boolean field of the shared EnhancedCatsConfig.INSTANCE. create defines all categories and
 * options in one builder chain, each option reading and writing its field through getter and
 * setter lambdas, and hands the result to generateScreen with the calling screen as parent. On
 * save the callback calls ConfigManager.save and then load, and, when the server accepts
 * ConfigSyncPayload, sends the forceName and shouldShowMood flags. Sub-options such as the mood
 * settings are included only when their master flag is already on at the moment the screen is
 * built.
 */
package Config;

import Network.ConfigSyncPayload;

import ServerConfig.ConfigManager;
import ServerConfig.EnhancedCatsConfig;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Has no fields and no state of its own; everything it shows lives in EnhancedCatsConfig.INSTANCE,
 * so edits made here are visible to any other code reading that object as soon as YACL applies
 * them. Each call to create builds a brand-new option tree, which is what lets the conditional
 * options be decided again against the current flags every time the screen is opened. ModMenuInteg
 * reaches it through the method reference YaclConfig::create, so the signature must stay a Screen
 * in and a Screen out.
 */
public class YaclConfig {
        /**
         * The category and option order in the chain is the order the user sees. Conditional
         * entries use optionIf with the flag value read at build time, so they are decided once
         * per screen: if enableMoodSystem is false when the screen opens, Display Mood On Nametag,
         * Hurt Penalty and Show Mood Status Effects are left out, and turning the master toggle on
         * and saving does not add them until the screen is opened again. The same holds for
         * villagerFeed under villagerAnnoy, fatnessEffect under fatnessSys and hissOnChest under
         * interruptChestUsage.
         */
        public static Screen create(Screen parent) {
            // The lambdas in every binding and in the save callback capture this local reference,
            // not the static field, so for the whole life of this screen they read and write the
            // object INSTANCE pointed to when create ran. The optionIf conditions read INSTANCE
            // directly instead, but only once, during building, when both names refer to the same
            // object. A new option should bind to config the same way, with a getter returning the
            // field and a setter assigning it, so its value lands in the object the save callback
            // reads.
            var config=EnhancedCatsConfig.INSTANCE;
            // Every option follows one pattern: a display name, a description shown beside it, a
            // binding whose first argument is the default YACL restores on reset, then a getter
            // and a setter on a config field, and BooleanControllerBuilder to render an on/off
            // toggle. All defaults here are true except showMoodStatusEffects, which defaults to
            // false. The binding default only matters for resetting; the value shown when the
            // screen opens comes from the getter. Each category and option is finished with
            // build() before it is passed to the enclosing builder.
            return YetAnotherConfigLib.createBuilder()
                    .title(Component.literal("Enhanced Cats Config"))
                    .category(ConfigCategory.createBuilder().name(Component.literal("General Settings"))
                            .option(Option.<Boolean>createBuilder()
                                    .name(Component.literal("Set Name always visible"))
                                    .description(OptionDescription.of(Component.literal("Toggle the cat name showing when not looking directly at it.")))
                                    .binding(
                                            true,
                                            () -> config.forceName,
                                            val -> config.forceName = val
                                    )
                                    .controller(BooleanControllerBuilder::create)
                                    .build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Match Name Color")).description(OptionDescription.of(Component.literal("Renders the cats name with the same color as the collar.")))
                                    .binding(
                                            true,
                                            () -> config.dyeName,
                                            val -> config.dyeName = val
                                    )
                                    .controller(BooleanControllerBuilder::create)
                                    .build()).build())
                    .category(ConfigCategory.createBuilder()
                            .name(Component.literal("Mood System"))
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Enable Mood System"))
                                    .description(OptionDescription.of(Component.literal("Allows cats to feel emotions based on how you treat them.")))
                                    .binding(true,
                                            () -> config.enableMoodSystem,
                                            val -> config.enableMoodSystem = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .optionIf(EnhancedCatsConfig.INSTANCE.enableMoodSystem,Option.<Boolean>createBuilder().name(Component.literal("Display Mood On Nametag")).description(OptionDescription.of(Component.literal("Should display the cats mood after its name.")))
                                    .binding(true,
                                            () -> config.shouldShowMood,
                                            val -> config.shouldShowMood = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .optionIf(EnhancedCatsConfig.INSTANCE.enableMoodSystem,Option.<Boolean>createBuilder().name(Component.literal("Hurt Penalty")).description(OptionDescription.of(Component.literal("If a cat was hurt it will lose mood points until fed to max health.")))
                                    .binding(true,
                                            () -> config.hurtPenalty,
                                            val -> config.hurtPenalty = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .optionIf(EnhancedCatsConfig.INSTANCE.enableMoodSystem,Option.<Boolean>createBuilder().name(Component.literal("Show Mood Status Effects")).description(OptionDescription.of(Component.literal("Show Status effects particles and info on Jade.")))
                                    .binding(false,
                                            () -> config.showMoodStatusEffects,
                                            val -> config.showMoodStatusEffects = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .build())
                    .category(ConfigCategory.createBuilder().name(Component.literal("World Events"))
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Villagers Interact With Cats"))
                                    .description(OptionDescription.of(Component.literal("Baby villagers will run towards cats and sometimes place them on their heads.")))
                                    .binding(true,
                                            () -> config.villagerAnnoy,
                                            val -> config.villagerAnnoy = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .optionIf(EnhancedCatsConfig.INSTANCE.villagerAnnoy,Option.<Boolean>createBuilder().name(Component.literal("Villagers Feed Cats")).description(OptionDescription.of(Component.literal("Baby villagers will feed cats.")))
                                    .binding(true,
                                            () -> config.villagerFeed,
                                            val -> config.villagerFeed = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Cat Hunts Fish"))
                                    .description(OptionDescription.of(Component.literal("When enabled cats will run towards fish that is flopping outside water and eat.")))
                                    .binding(true,
                                            () -> config.huntFish,
                                            val -> config.huntFish = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Afraid of Rain"))
                                    .description(OptionDescription.of(Component.literal("When enabled cats will be near the owner asking for shelter. If mood system is enabled it removes mood points")))
                                    .binding(true,
                                            () -> config.afraidOfRain,
                                            val -> config.afraidOfRain = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Afraid of Storm"))
                                    .description(OptionDescription.of(Component.literal("Same as Afraid of Rain but the cat will look for a 1x1 hole and hide. ")))
                                    .binding(true,
                                            () -> config.afraidOfStorm,
                                            val -> config.afraidOfStorm = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Enable Fish Jumps"))
                                    .description(OptionDescription.of(Component.literal("When enabled fish will jump and some times can come outside the water.")))
                                    .binding(true,
                                            () -> config.fishJump,
                                            val -> config.fishJump = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .build())
                    .category(ConfigCategory.createBuilder().name(Component.literal("Pet-Owner Relations"))
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Purr Effect"))
                                    .description(OptionDescription.of(Component.literal("Soft purrs for your wounds!")))
                                    .binding(true,
                                            () -> config.purrEffect,
                                            val -> config.purrEffect = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .build())
                    .category(ConfigCategory.createBuilder().name(Component.literal("Fatness System"))
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Enable Fatness System")).description(OptionDescription.of(Component.literal("CHONKY CAT")))
                                    .binding(true,
                                            () -> config.fatnessSys,
                                            val -> config.fatnessSys = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .optionIf(EnhancedCatsConfig.INSTANCE.fatnessSys,Option.<Boolean>createBuilder().name(Component.literal("Enable Fatness Effects")).description(OptionDescription.of(Component.literal("Makes cats move slower if they are too fat.")))
                                    .binding(true,
                                            () -> config.fatnessEffect,
                                            val -> config.fatnessEffect = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .build())
                    .category(ConfigCategory.createBuilder().name(Component.literal("Cat Behaviour"))
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Sleep Near Heat Sources"))
                                    .description(OptionDescription.of(Component.literal("When enabled cats will sleep near heat sources such as campfires, torches,etc.")))
                                    .binding(true,
                                            () -> config.sleepHeat,
                                            val -> config.sleepHeat = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Sit When Idle"))
                                    .description(OptionDescription.of(Component.literal("When enabled cats will sit to rest a bit.")))
                                    .binding(true,
                                            () -> config.sitWhenIdle,
                                            val -> config.sitWhenIdle = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Sleep When Idle"))
                                    .description(OptionDescription.of(Component.literal("When enabled cats will take a quick nap at a random time of day.")))
                                    .binding(true,
                                            () -> config.sleepWhenIdle,
                                            val -> config.sleepWhenIdle = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Sit When Idle (Tamed)"))
                                    .description(OptionDescription.of(Component.literal("Same as Sit When Idle but for tamed cats.")))
                                    .binding(true,
                                            () -> config.sitWhenIdleTamed,
                                            val -> config.sitWhenIdleTamed = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Sleep When Idle (Tamed)"))
                                    .description(OptionDescription.of(Component.literal("Same as Sleep When Idle but for tamed cats.")))
                                    .binding(true,
                                            () -> config.sleepWhenIdleTamed,
                                            val -> config.sleepWhenIdleTamed = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Play With Items"))
                                    .description(OptionDescription.of(Component.literal("Allows cats to play with dropped items.")))
                                    .binding(true,
                                            () -> config.playWithItems,
                                            val -> config.playWithItems = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Follow and Scare Creepers"))
                                    .description(OptionDescription.of(Component.literal("If enabled cats will follow creepers making sure they don't annoy you.")))
                                    .binding(true,
                                            () -> config.followCreepers,
                                            val -> config.followCreepers = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Sharpen Nails"))
                                    .description(OptionDescription.of(Component.literal("If enabled cats will scratch wooden logs, don't worry they don't break the block!")))
                                    .binding(true,
                                            () -> config.sharpenNails,
                                            val -> config.sharpenNails = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Lay On Owner Leg"))
                                    .description(OptionDescription.of(Component.literal("When you get near gets they will lay down.")))
                                    .binding(true,
                                            () -> config.layOnOwnerLeg,
                                            val -> config.layOnOwnerLeg = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Steal Food From Hand"))
                                    .description(OptionDescription.of(Component.literal("If you stay long enough with fish as you active item it will yoink the fish and poof its gone...")))
                                    .binding(true,
                                            () -> config.stealFood,
                                            val -> config.stealFood = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Interrupt Chest Usage"))
                                    .description(OptionDescription.of(Component.literal("Oh you were using this? Too bad...")))
                                    .binding(true,
                                            () -> config.interruptChestUsage,
                                            val -> config.interruptChestUsage = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .optionIf(EnhancedCatsConfig.INSTANCE.interruptChestUsage,Option.<Boolean>createBuilder().name(Component.literal("Hiss after chest interruption"))
                                    .description(OptionDescription.of(Component.literal("I SAID MINE!")))
                                    .binding(true,
                                            () -> config.hissOnChest,
                                            val -> config.hissOnChest = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Enable Zoomies"))
                                    .description(OptionDescription.of(Component.literal("Cat goes vrooooom!")))
                                    .binding(true,
                                            () -> config.allowZoomies,
                                            val -> config.allowZoomies = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Swat Flower Pots"))
                                    .description(OptionDescription.of(Component.literal("Target locked on empty flower pots!")))
                                    .binding(true,
                                            () -> config.swatFlowerPots,
                                            val -> config.swatFlowerPots = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Enable Loafing"))
                                    .description(OptionDescription.of(Component.literal("LOAF 10/10")))
                                    .binding(true,
                                            () -> config.allowLoaf,
                                            val -> config.allowLoaf = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Make Biscuits"))
                                    .description(OptionDescription.of(Component.literal("Makes the cat 'Bake' biscuits!")))
                                    .binding(true,
                                            () -> config.makeBiscuits,
                                            val -> config.makeBiscuits = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .option(Option.<Boolean>createBuilder().name(Component.literal("Baby Cats Play With Each-other"))
                                    .description(OptionDescription.of(Component.literal("Makes baby cats play with their firends!")))
                                    .binding(true,
                                            () -> config.babyCatsPlayGoal,
                                            val -> config.babyCatsPlayGoal = val)
                                    .controller(BooleanControllerBuilder::create).build())
                            .build())
                    .save(() -> {
                        // YACL runs this callback after pushing each changed option value into
                        // config through the binding setters, so the fields already hold the
                        // user's choices when save is called here. Options the user did not touch
                        // keep whatever value they had before the screen opened.
                        ConfigManager.save();
                        // Save and load run in this order, so whatever load rebuilds comes after
                        // the edited values were handed to save rather than before. The payload
                        // below still reads from the config object captured when the screen was
                        // built.
                        ConfigManager.load();
                        // While in a world, the server gets the two synced options again.
                        if (ClientPlayNetworking.canSend(ConfigSyncPayload.ID)) {
                            // canSend is true only while connected to a server that has declared
                            // it can receive ConfigSyncPayload.ID, so from the main menu or on a
                            // server without that channel nothing is sent and the save still
                            // completes. The payload carries forceName first and shouldShowMood
                            // second, read from the captured config after the setters have run; no
                            // other option in this screen is part of it, so syncing another one
                            // means extending the payload, not only this call.
                            ClientPlayNetworking.send(new ConfigSyncPayload(config.forceName, config.shouldShowMood));
                        }
                    })
                    .build()
                    .generateScreen(parent);
        }

}
