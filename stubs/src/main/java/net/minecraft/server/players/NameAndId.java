// Stand-in for NameAndId (not the real game): a player's id and name.
package net.minecraft.server.players;

public record NameAndId(java.util.UUID id, String name) {}
