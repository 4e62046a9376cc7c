// Stand-in for Minecraft's SignTextSlot: the two sides of a sign.
package net.minecraft.world.level.block.entity;

public enum SignTextSlot { FRONT, BACK }
