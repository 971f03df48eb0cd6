// Stand-in for FelineRenderState (not the real game): an empty placeholder of the cat render state type.
package net.minecraft.client.renderer.entity.state;

public class FelineRenderState {}
