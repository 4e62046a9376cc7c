// Stand-in for Minecraft's BlockHitResult: a block face under the crosshair, or a miss.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/**
 * Has no hit location or inside flag, unlike Minecraft's, which keeps both.
 */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;

    public BlockHitResult(Direction direction, BlockPos blockPos, boolean miss) {
        this.direction = direction;
        this.blockPos = blockPos;
        this.miss = miss;
    }

    @Override
    public Type getType() { return miss ? Type.MISS : Type.BLOCK; }

    public BlockPos getBlockPos() { return blockPos; }
    public Direction getDirection() { return direction; }

    public BlockHitResult withPosition(BlockPos pos) { return new BlockHitResult(direction, pos, miss); }

    @Override
    public String toString() { return miss ? "none" : blockPos + " " + direction.getName(); }
}
