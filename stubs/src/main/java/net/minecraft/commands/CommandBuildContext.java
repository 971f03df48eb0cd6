// Stand-in for CommandBuildContext (not the real game): context given to command registration.
package net.minecraft.commands;

public interface CommandBuildContext {
    static CommandBuildContext simple() { return new CommandBuildContext() {}; }
}
