/*
 * Mod entry point that, on startup, registers payload codecs, attaches their receivers, hooks the
 * fish-use callback, loads the config and registers the reload command. A config-sync packet from
 * a client in play is applied to EnhancedCatsConfig on the server thread, but only when it comes
 * from the singleplayer owner. In the configuration phase, a VersionRequestPayload reaching a
 * client is answered with that client's mod version. The server compares it with its own, drops
 * the connection's entry from PendingConectionsMap, disconnects on mismatch and then completes
 * VersionCheckTask.
 */
package cats.overhaul

import HandleOwnerCalls.FishUseHandler

import Network.ConfigSyncPayload
import Network.VersionPayload
import Network.VersionRequestPayload

import ServerConfig.ConfigManager
import ServerConfig.EnhancedCatsConfig
import ServerConfig.ReloadCommand

import Utils.CheckVersion
import Utils.PendingConectionsMap
import Utils.VersionCheckTask

import com.mojang.brigadier.CommandDispatcher

import net.fabricmc.api.EnvType
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.ChatFormatting
import net.minecraft.commands.CommandBuildContext
import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.network.chat.Component

class MyMod : ModInitializer {
    override fun onInitialize() {
        println("Meow! Enhanced Cats is up and running!")
        println("PLAY WITH YOUR CATS!")
        CheckVersion.VersionChecker()
        // Each codec is registered for the one direction and phase its payload travels in, and
        // before any receiver for that ID is attached.
        PayloadTypeRegistry.serverboundPlay().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC)
        PayloadTypeRegistry.clientboundConfiguration().register(VersionRequestPayload.ID, VersionRequestPayload.CODEC)
        PayloadTypeRegistry.serverboundConfiguration().register(VersionPayload.ID, VersionPayload.CODEC)
        ServerPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID) { payload, context ->
            // Only the host of the world may change the server's config
            if (!context.server().isSingleplayerOwner(context.player().nameAndId())) return@registerGlobalReceiver
            // Receivers run off the main thread, so the shared config fields are written inside
            // server.execute on the server thread.
            context.server().execute {
                EnhancedCatsConfig.forceName = payload.forceName
                EnhancedCatsConfig.shouldShowMood = payload.shouldShowMood
                println("Server config updated: forceName is now ${payload.forceName}")
            }
        }

        // Client networking exists only on the client, so a dedicated server skips this receiver
        if (FabricLoader.getInstance().environmentType == EnvType.CLIENT) {
            // The reply carries this installation's version string, read from loader metadata; the
            // get() call throws if no mod with this ID is loaded.
            ClientConfigurationNetworking.registerGlobalReceiver(VersionRequestPayload.ID) { payload, context ->
                context.responseSender().sendPacket(
                    VersionPayload(FabricLoader.getInstance().getModContainer("enhanced-cats").get().metadata.version.friendlyString)
                )
            }
        }

        // Disconnect clients whose mod version differs from the server's
        ServerConfigurationNetworking.registerGlobalReceiver(VersionPayload.ID) { payload, context ->
            val clientVersion = Component.literal(payload.version)
            // Both sides are unstyled literal Components, so equality here comes down to comparing
            // the two version strings.
            val serverVersion = Component.literal(FabricLoader.getInstance().getModContainer("enhanced-cats").get().metadata.version.friendlyString)
            // The pending entry, keyed by the connecting profile's id, is removed whether or not
            // the versions match.
            PendingConectionsMap.pendingChecks.remove(context.packetListener().owner.id())
            if (clientVersion != serverVersion){
                context.server().execute {
                    val message1 = Component.literal("Versions of Enhanced Cats are not the same: (client: ").withStyle(ChatFormatting.RED)
                    val message2 = Component.literal(" server: ").withStyle(ChatFormatting.RED)
                    val finalMessage = Component.empty().append(message1).append(clientVersion).append(message2).append(serverVersion).append(")")
                    context.packetListener().disconnect(finalMessage)
                }
            }
            // The task is completed on both paths, so the configuration phase is not left waiting.
            context.packetListener().completeTask(VersionCheckTask.TYPE)
        }

        FishUseHandler.registerFishUseCallback()
        ConfigManager.load()
        // The callback runs each time a command dispatcher is built, adding the reload command to
        // it.
        CommandRegistrationCallback.EVENT.register(CommandRegistrationCallback {
            dispatcher: CommandDispatcher<CommandSourceStack?>,
            _: CommandBuildContext,
            _: Commands.CommandSelection ->
            ReloadCommand.register(dispatcher)
        })
    }
}
