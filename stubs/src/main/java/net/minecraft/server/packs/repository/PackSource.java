// Stand-in for the game's PackSource (not the real game): where a pack comes from.
package net.minecraft.server.packs.repository;

public enum PackSource { DEFAULT }
