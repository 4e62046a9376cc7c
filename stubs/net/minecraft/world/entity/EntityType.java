// Stand-in for Minecraft's EntityType: an entity kind with its size and eye height.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

/**
 * Only marker and player are defined here, unlike the game's full set of entity types.
 */
public final class EntityType<T extends Entity> {
    public static final EntityType<Entity> MARKER = new EntityType<>("marker", 0.0F, 0.0F, 0.0F);
    public static final EntityType<Player> PLAYER = new EntityType<>("player", 0.6F, 1.8F, 1.62F);
    final String name;
    final float width, height, eyeHeight;

    private EntityType(String name, float width, float height, float eyeHeight) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    @Override
    public String toString() { return name; }
}
