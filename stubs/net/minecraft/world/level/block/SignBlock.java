// Stand-in for Minecraft's SignBlock: a sign with a horizontal facing and text on both sides.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class SignBlock extends Block {
    public SignBlock() { super(NO_COLLISION | SEE_THROUGH | FACING); }

    // The front faces away from the first horizontal direction in the placement order
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        for (Direction direction : context.getNearestLookingDirections()) {
            if (direction.getStepY() == 0) return withFacing(direction.getOpposite());
        }
        return defaultBlockState();
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new SignBlockEntity(pos, state); }

    public Vec3 getSignHitboxCenterPosition(BlockState state) { return new Vec3(0.5, 0.5, 0.5); }

    public float getYRotationDegrees(BlockState state) { return state.facing().toYRot(); }
}
