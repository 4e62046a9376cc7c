// Stand-in for Minecraft's ClientLevel: the level the client shows.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    @Override
    public boolean isClientSide() { return true; }

    public void removeEntity(int id, Entity.RemovalReason reason) {
        Entity entity = entities.remove(id);
        if (entity != null) entity.remove(reason);
    }

    // No block change is predicted here, so the server's state is simply set
    public void setServerVerifiedBlockState(BlockPos pos, BlockState state, int flags) { setBlock(pos, state, flags); }
}
