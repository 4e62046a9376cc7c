// Stand-in for Minecraft's ServerLevel: no server runs in the stand-in.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {}
