/*
 * Makes the sign's too-far-to-edit check report false whenever ghost creative mode is active or
 * the sign sits at a ghost sign position; otherwise vanilla's distance check decides.
 */
package net.valrevel.ghostblock.mixin.client;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.valrevel.ghostblock.client.GhostblockClient;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SignBlockEntity.class)
public class SignBlockEntityMixin {

    @Inject(method = "playerIsTooFarAwayToEdit", at = @At("HEAD"), cancellable = true)
    private void ghostblock$allowRenderDistanceSignEditing(UUID uuid, CallbackInfoReturnable<Boolean> cir) {
        SignBlockEntity signBlockEntity = (SignBlockEntity) (Object) this;
        Minecraft client = Minecraft.getInstance();
        // && binds tighter than ||, so the null level check guards only the ghost-sign lookup, not
        // the mode test.
        if (GhostCreativeMode.isActive()
                || client.level != null && GhostblockClient.hasGhostSignBlock(signBlockEntity.getBlockPos())) {
            cir.setReturnValue(false);
        }
    }
}
