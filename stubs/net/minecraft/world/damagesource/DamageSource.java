// Stand-in for Minecraft's DamageSource: nothing deals damage in the stand-in.
package net.minecraft.world.damagesource;

public class DamageSource {}
