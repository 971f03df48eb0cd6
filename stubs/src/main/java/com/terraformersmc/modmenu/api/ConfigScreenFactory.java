// Stand-in for Mod Menu's ConfigScreenFactory (not the real library): builds a config screen over a parent.
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> { S create(Screen parent); }
