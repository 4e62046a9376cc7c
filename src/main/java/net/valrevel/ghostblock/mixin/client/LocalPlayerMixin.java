package net.valrevel.ghostblock.mixin.client;

import net.minecraft.client.player.LocalPlayer;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    @Shadow
    protected abstract boolean isControlledCamera();

    /**
     * Vanilla sends movement only while the player is the camera. The ghost camera takes that
     * place, so the idle real player would otherwise fall silent to the server. Only the send is
     * redirected; the player still ignores movement input.
     */
    @Redirect(method = "sendPosition", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;isControlledCamera()Z"))
    private boolean ghostblock$keepSendingRealPlayerMovement(LocalPlayer player) {
        return GhostCreativeMode.shouldSendRealPlayerMovementPackets() || this.isControlledCamera();
    }
}
