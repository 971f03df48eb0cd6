package ServerConfig;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * The server command /enhancedcats reload, which reads the config file into the live config.
 */
public class ReloadCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("enhancedcats")
                .then(Commands.literal("reload").executes(context -> {
                    ConfigManager.load();
                    context.getSource().sendSuccess(() -> Component.literal("Enhanced Cats config reloaded!"), false);
                    return 1;
                })));
    }
}
