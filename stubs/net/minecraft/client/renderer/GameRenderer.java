// Stand-in for Minecraft's GameRenderer: a frame prints what it would draw.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public class GameRenderer {
    private final Minecraft minecraft;
    private boolean renderBlockOutline = true;
    private boolean handDrawn;

    public GameRenderer(Minecraft minecraft) { this.minecraft = minecraft; }

    public void render() {
        Entity camera = minecraft.getCameraEntity();
        LevelRenderState levelRenderState = new LevelRenderState();
        // First person: neither the view's own entity nor the local player is drawn
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (entity != camera && !(entity instanceof LocalPlayer) && entity.shouldRenderAtSqrDistance(0.0)) {
                levelRenderState.entityRenderStates.add(minecraft.getEntityRenderDispatcher().extractEntity(entity, 1.0F));
            }
        }
        SubmitNodeCollector collector = new SubmitNodeCollector();
        minecraft.levelRenderer.submitEntities(new PoseStack(), levelRenderState, collector);
        handDrawn = false;
        renderItemInHand(1.0F);
        Player hudPlayer = minecraft.gui.hud.getCameraPlayer();
        System.out.println("[render] camera=" + camera.getType() + " hud=" + (hudPlayer == null ? "none" : hudPlayer.getType())
                + " hand=" + (handDrawn ? "drawn" : "hidden") + " outline=" + (shouldRenderBlockOutline() ? "drawn" : "none")
                + " entities=" + (collector.submitted.isEmpty() ? "none" : String.join(",", collector.submitted)));
    }

    /**
     * The hand always counts as drawn here, while Minecraft skips it in third person and in
     * spectator mode.
     */
    private void renderItemInHand(float partialTick) { handDrawn = true; }

    /**
     * Minecraft also applies spectator and adventure rules here, which this stub skips.
     */
    public boolean shouldRenderBlockOutline() {
        return renderBlockOutline && minecraft.getCameraEntity() instanceof Player
                && minecraft.hitResult != null && minecraft.hitResult.getType() == HitResult.Type.BLOCK;
    }
}
