// Stand-in for MinecraftServer (not the real game): an integrated server.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.NameAndId;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final List<Component> consoleMessages = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED, CommandBuildContext.simple());
    private final ServerLevel overworld;
    private GameProfile singleplayerProfile;

    public MinecraftServer() { overworld = new ServerLevel(this); }

    public void execute(Runnable task) { tasks.add(task); }
    public void tickServer() {
        // Drains the queued tasks, then ticks only the overworld, where the game ticks every
        // loaded level.
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        overworld.tick();
    }
    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    // The host of the integrated server, told apart by name.
    public void setSingleplayerProfile(GameProfile profile) { singleplayerProfile = profile; }
    public boolean isSingleplayerOwner(NameAndId player) { return singleplayerProfile != null && player.name().equalsIgnoreCase(singleplayerProfile.name()); }
    public Commands getCommands() { return commands; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this); }
    public void sendSystemMessage(Component message) {
        // Kept in consoleMessages and printed to standard output, where the game only logs the
        // text.
        consoleMessages.add(message);
        System.out.println(message.getString());
    }
}
