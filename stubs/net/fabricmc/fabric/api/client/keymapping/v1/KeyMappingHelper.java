// Stand-in for Fabric API's KeyMappingHelper: a mapping is listed by name once made, so it is handed back.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private KeyMappingHelper() {}

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) { return keyMapping; }
}
