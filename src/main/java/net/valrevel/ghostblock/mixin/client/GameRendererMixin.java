/*
 * Changes two GameRenderer decisions based on GhostCreativeMode: the first-person hand is not
 * drawn while the real player is dead, and the block outline is forced on in ghost creative mode
 * when the crosshair hits a block. Both hooks run at method head.
 */
package net.valrevel.ghostblock.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.HitResult;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public class GameRendererMixin {

    @Shadow
    private boolean renderBlockOutline;

    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void ghostblock$hideDeadRealPlayerHand(CallbackInfo ci) {
        if (GhostCreativeMode.isRealPlayerDead()) {
            ci.cancel();
        }
    }

    @Inject(method = "shouldRenderBlockOutline", at = @At("HEAD"), cancellable = true)
    private void ghostblock$renderGhostCreativeBlockOutline(CallbackInfoReturnable<Boolean> cir) {
        Minecraft client = Minecraft.getInstance();

        // Only ever forces true; if any check fails, vanilla's own outline test runs, and a
        // cleared renderBlockOutline flag still hides the outline.
        if (GhostCreativeMode.isActive()
                && this.renderBlockOutline
                && client.options != null
                && client.hitResult != null
                && client.hitResult.getType() == HitResult.Type.BLOCK) {
            cir.setReturnValue(true);
        }
    }
}
