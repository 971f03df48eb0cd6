// Stand-in for InteractionResult (not the real game): the outcome of an interaction.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
