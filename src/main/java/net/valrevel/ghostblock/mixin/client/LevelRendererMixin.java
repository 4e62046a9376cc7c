/*
 * Before the level renderer submits entities each frame, GhostCreativeMode is handed that frame's
 * LevelRenderState so it can add a render state for the real player. The hook does not cancel, so
 * vanilla entity submission follows with the added state.
 */
package net.valrevel.ghostblock.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {

    @Inject(method = "submitEntities", at = @At("HEAD"))
    private void ghostblock$addRealPlayerRenderState(PoseStack poseStack, LevelRenderState levelRenderState, SubmitNodeCollector submitNodeCollector, CallbackInfo ci) {
        GhostCreativeMode.addRealPlayerRenderState(levelRenderState);
    }
}
