// Stand-in for Minecraft's BlockPlaceContext: where a click places a block, and the placer's look.
package net.minecraft.world.item.context;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class BlockPlaceContext {
    private final Player player;
    private final BlockHitResult hitResult;
    private final boolean replaceClicked;

    /**
     * hand and stack are dropped here.
     */
    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this.player = player;
        this.hitResult = hitResult;
        this.replaceClicked = player.level().getBlockState(hitResult.getBlockPos()).canBeReplaced();
    }

    public Level getLevel() { return player.level(); }
    public Direction getClickedFace() { return hitResult.getDirection(); }
    public boolean replacingClickedOnBlock() { return replaceClicked; }

    // A replaceable clicked block is replaced; otherwise the block goes in front of the clicked face
    public BlockPos getClickedPos() { return replaceClicked ? hitResult.getBlockPos() : hitResult.getBlockPos().relative(getClickedFace()); }

    public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(); }

    public Direction getHorizontalDirection() { return Direction.fromYRot(player.getYRot()); }
    public Direction getNearestLookingDirection() { return getNearestLookingDirections()[0]; }
    public Direction getNearestLookingVerticalDirection() { return player.getXRot() < 0.0F ? Direction.UP : Direction.DOWN; }

    // All six, the ones closest to the look first
    public Direction[] getNearestLookingDirections() {
        // Only the look orders these here; when the clicked block is not replaced, Minecraft also
        // moves the direction opposite the clicked face to the front.
        Vec3 look = player.getViewVector();
        return Arrays.stream(Direction.values())
                .sorted(Comparator.comparingDouble(d -> -(d.getStepX() * look.x + d.getStepY() * look.y + d.getStepZ() * look.z)))
                .toArray(Direction[]::new);
    }
}
