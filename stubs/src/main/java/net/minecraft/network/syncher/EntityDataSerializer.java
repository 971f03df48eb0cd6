// Stand-in for EntityDataSerializer (not the real game): the type of a synced value.
package net.minecraft.network.syncher;

public record EntityDataSerializer<T>(Class<T> type) {}
