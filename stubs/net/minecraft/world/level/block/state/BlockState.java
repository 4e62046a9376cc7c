// Stand-in for Minecraft's BlockState: a block with its facing; one shared instance each.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Direction facing;

    public BlockState(Block block, Direction facing) {
        this.block = block;
        this.facing = facing;
    }

    public Block getBlock() { return block; }

    // Null for blocks without facing
    public Direction facing() { return facing; }

    public boolean isAir() { return block == Blocks.AIR; }
    public boolean canBeReplaced() { return block.hasFlag(Block.REPLACEABLE); }
    public boolean propagatesSkylightDown() { return block.hasFlag(Block.SEE_THROUGH); }

    /**
     * Only the full cube or nothing; Minecraft asks the block for its actual shape.
     */
    public VoxelShape getCollisionShape(Level level, BlockPos pos) {
        return block.hasFlag(Block.NO_COLLISION) ? VoxelShape.EMPTY : VoxelShape.BLOCK;
    }

    @Override
    public String toString() { return block + (facing == null ? "" : "[facing=" + facing.getName() + "]"); }
}
