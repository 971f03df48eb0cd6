// Stand-in for MinecraftServer (not the real game): an integrated server.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final List<Component> consoleMessages = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED, CommandBuildContext.simple());
    private final ServerLevel overworld;

    public MinecraftServer() { overworld = new ServerLevel(this); }

    public void execute(Runnable task) { tasks.add(task); }
    public void tickServer() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        overworld.tick();
    }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }
    public void sendSystemMessage(Component message) {
        consoleMessages.add(message);
        System.out.println(message.getString());
    }
}
