// Stand-in for CommandSourceStack (not the real game): the console as command source.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;

    public CommandSourceStack(MinecraftServer server) { this.server = server; }
    /**
     * allowLogging is ignored here, while the game also relays the message to operators when it is
     * true.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { server.sendSystemMessage(message.get()); }
    public void sendFailure(Component message) { server.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED)); }
}
