// Stand-in for Minecraft's ClientLevel: the level the client shows.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    @Override
    public boolean isClientSide() { return true; }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = entities.remove(id);
        if (entity != null) entity.remove(reason);
    }
}
