// Stand-in for TagKey (not the real game): the name of a tag; members list the tags they are in.
package net.minecraft.tags;

public record TagKey<T>(String location) {}
