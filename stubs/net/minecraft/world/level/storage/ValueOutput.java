// Stand-in for Minecraft's ValueOutput: saved entity data, never written in the stand-in.
package net.minecraft.world.level.storage;

public interface ValueOutput {}
