// Stand-in for CommandContext (not the real Brigadier): the source of a command.
package com.mojang.brigadier.context;

public record CommandContext<S>(S getSource) {}
