// Stand-in for DataComponentType (not the real game): a named key for a component value.
package net.minecraft.core.component;

public record DataComponentType<T>(String name) {}
