// Stand-in for Minecraft's PoseStack: the renderer's transform stack; nothing is drawn in the stand-in.
package com.mojang.blaze3d.vertex;

public class PoseStack {}
