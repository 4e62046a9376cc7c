// Stand-in for Minecraft's LevelRenderer: submits the visible entities of a frame.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;

/**
 * Records only the type name of each visible entity, instead of submitting its model for drawing
 * as the game does.
 */
public class LevelRenderer {
    public void submitEntities(PoseStack poseStack, LevelRenderState levelRenderState, SubmitNodeCollector submitNodeCollector) {
        for (EntityRenderState state : levelRenderState.entityRenderStates) {
            if (!state.isInvisible) submitNodeCollector.submitted.add(state.entityType.toString());
        }
    }
}
