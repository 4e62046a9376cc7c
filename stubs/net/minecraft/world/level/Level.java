// Stand-in for Minecraft's Level: blocks by position (air elsewhere), block entities and entities.
package net.minecraft.world.level;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final Map<Integer, Entity> entities = new LinkedHashMap<>();

    public boolean isClientSide() { return false; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    // A new block replaces the block entity; the same block only updates its state
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // Flags are ignored, there is no height limit and the result is always true; Minecraft
        // returns false outside the world or on an unchanged state.
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.getBlock() == state.getBlock() && blockEntities.containsKey(pos)) {
            blockEntities.get(pos).setBlockState(state);
            return true;
        }
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    // Particles and sounds are not stood in
    public void levelEvent(Entity source, int type, BlockPos pos, int data) {}

    public void addEntity(Entity entity) { entities.put(entity.getId(), entity); }
    public Entity getEntity(int id) { return entities.get(id); }
    public Collection<Entity> entitiesForRendering() { return entities.values(); }

    public Player getPlayerByUUID(UUID id) {
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player && player.getUUID().equals(id)) return player;
        }
        return null;
    }
}
