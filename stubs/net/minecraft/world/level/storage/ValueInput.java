// Stand-in for Minecraft's ValueInput: saved entity data, never read in the stand-in.
package net.minecraft.world.level.storage;

public interface ValueInput {}
