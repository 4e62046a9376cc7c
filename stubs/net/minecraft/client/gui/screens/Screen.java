// Stand-in for Minecraft's Screen: an open menu that takes the input.
package net.minecraft.client.gui.screens;

public class Screen {}
