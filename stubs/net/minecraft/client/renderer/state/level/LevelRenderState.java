// Stand-in for Minecraft's LevelRenderState: what one frame of the level will draw.
package net.minecraft.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class LevelRenderState {
    public final List<EntityRenderState> entityRenderStates = new ArrayList<>();
}
