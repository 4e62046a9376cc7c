// Stand-in for Minecraft's EntityRenderState: one entity as a frame draws it.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType<?> entityType;
    public boolean isInvisible;
}
