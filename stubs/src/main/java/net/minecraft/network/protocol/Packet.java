// Stand-in for Packet (not the real game): a message for a listener.
package net.minecraft.network.protocol;

public interface Packet<T> {}
