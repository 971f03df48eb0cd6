// Stand-in for FelineRenderState (not the real game): plain cat render values.
package net.minecraft.client.renderer.entity.state;

public class FelineRenderState {}
