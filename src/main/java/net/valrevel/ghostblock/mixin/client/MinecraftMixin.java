package net.valrevel.ghostblock.mixin.client;

import net.minecraft.client.Minecraft;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;
import net.valrevel.ghostblock.client.input.KeybindingManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MinecraftMixin {

    /**
     * Holding attack in ghost creative mode keeps breaking ghost blocks at the crosshair, paced by
     * the creative break cooldown. Vanilla's own breaking never runs while the mode is on.
     */
    @Inject(method = "continueAttack", at = @At("HEAD"), cancellable = true)
    private void ghostblock$continueGhostBreaking(boolean leftClick, CallbackInfo ci) {
        if (GhostCreativeMode.isActive()) {
            if (leftClick) {
                KeybindingManager.breakGhostBlockAtCrosshair((Minecraft) (Object) this, true);
            }
            ci.cancel();
        }
    }
}
