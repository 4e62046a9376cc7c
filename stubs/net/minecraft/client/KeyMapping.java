// Stand-in for Minecraft's KeyMapping: a named key that is up or down.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    // Every mapping by name, so typed key input can reach it
    public static final Map<String, KeyMapping> ALL = new HashMap<>();
    private boolean down;

    public KeyMapping(String name, int keyCode, Category category) { ALL.put(name, this); }

    public boolean isDown() { return down; }
    public void setDown(boolean down) { this.down = down; }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }
}
