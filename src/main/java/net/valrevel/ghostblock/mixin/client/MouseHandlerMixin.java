/*
 * Cursor deltas bound for the player's turn call in the mouse handler are offered to ghost
 * creative first, and the player turns with them only when that offer is refused.
 */
package net.valrevel.ghostblock.mixin.client;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

    /**
     * In ghost creative mode the mouse turns the camera, and the real player keeps its rotation.
     */
    @Redirect(method = "turnPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"))
    private void ghostblock$turnGhostCamera(LocalPlayer player, double cursorDeltaX, double cursorDeltaY) {
        // True means the ghost camera took these deltas; false passes them to the real player
        // unchanged.
        if (!GhostCreativeMode.redirectMouseLook(cursorDeltaX, cursorDeltaY)) {
            player.turn(cursorDeltaX, cursorDeltaY);
        }
    }
}
