/*
 * While ghost creative mode is active and a local player exists, the HUD's camera-player lookup
 * returns the client's own player; otherwise vanilla's lookup runs unchanged.
 */
package net.valrevel.ghostblock.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "net.minecraft.client.gui.Hud")
public class HudMixin {

    @Inject(method = "getCameraPlayer", at = @At("HEAD"), cancellable = true, require = 0)
    private void ghostblock$useRealPlayerForGhostCreativeHud(CallbackInfoReturnable<Player> cir) {
        Minecraft client = Minecraft.getInstance();
        if (GhostCreativeMode.isActive() && client.player != null) {
            cir.setReturnValue(client.player);
        }
    }
}
