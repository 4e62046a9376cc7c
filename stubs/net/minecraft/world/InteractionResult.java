// Stand-in for Minecraft's InteractionResult: whether a click was used, refused or passed on.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS;

    public boolean consumesAction() { return this == SUCCESS; }
}
