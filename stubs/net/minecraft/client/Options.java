// Stand-in for Minecraft's Options: the vanilla key mappings the mod and the host read.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

public class Options {
    private static final KeyMapping.Category GAMEPLAY = KeyMapping.Category.register(Identifier.parse("gameplay"));
    public final KeyMapping keyUp = new KeyMapping("key.forward", 87, GAMEPLAY);
    public final KeyMapping keyLeft = new KeyMapping("key.left", 65, GAMEPLAY);
    public final KeyMapping keyDown = new KeyMapping("key.back", 83, GAMEPLAY);
    public final KeyMapping keyRight = new KeyMapping("key.right", 68, GAMEPLAY);
    public final KeyMapping keyJump = new KeyMapping("key.jump", 32, GAMEPLAY);
    public final KeyMapping keyShift = new KeyMapping("key.sneak", 340, GAMEPLAY);
    public final KeyMapping keySprint = new KeyMapping("key.sprint", 341, GAMEPLAY);
    /**
     * In Minecraft these three codes are mouse buttons, but this stub's mapping has no input type
     * to mark them so.
     */
    public final KeyMapping keyUse = new KeyMapping("key.use", 1, GAMEPLAY);
    public final KeyMapping keyAttack = new KeyMapping("key.attack", 0, GAMEPLAY);
    public final KeyMapping keyPickItem = new KeyMapping("key.pickItem", 2, GAMEPLAY);
}
