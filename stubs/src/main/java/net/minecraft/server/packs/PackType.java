// Stand-in for the game's PackType (not the real game): which side a pack serves.
package net.minecraft.server.packs;

public enum PackType { CLIENT_RESOURCES }
