// Stand-in for Minecraft's EntityRenderDispatcher: takes an entity's render state for the frame.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Fills in only the type, the invisibility and a player's id, not the position and pose that the
 * game extracts.
 */
public class EntityRenderDispatcher {
    public EntityRenderState extractEntity(Entity entity, float partialTick) {
        EntityRenderState state = entity instanceof Player ? new AvatarRenderState() : new EntityRenderState();
        if (state instanceof AvatarRenderState avatar) avatar.id = entity.getId();
        state.entityType = entity.getType();
        state.isInvisible = entity.isInvisible();
        return state;
    }
}
