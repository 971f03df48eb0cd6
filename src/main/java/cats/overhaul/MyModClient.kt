/*
 * Client entry point: it runs the version check once at start-up, then registers a join listener
 * that packs the current forceName and shouldShowMood values into a ConfigSyncPayload and sends it
 * over the connection.
 */
package cats.overhaul

import Network.ConfigSyncPayload
import ServerConfig.EnhancedCatsConfig
import VersionChecker.UpdateChecker

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents

class MyModClient : ClientModInitializer {
    override fun onInitializeClient() {
        UpdateChecker.CheckVersion()
        // The server takes these two options from the client on every join
        ClientPlayConnectionEvents.JOIN.register(ClientPlayConnectionEvents.Join { _, sender, _ ->
            sender.sendPacket(ConfigSyncPayload(EnhancedCatsConfig.forceName, EnhancedCatsConfig.shouldShowMood))
        })
    }
}
