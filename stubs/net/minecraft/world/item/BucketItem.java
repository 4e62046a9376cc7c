// Stand-in for Minecraft's BucketItem: empties its fluid into the world.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item {
    private final Block content;

    public BucketItem(Block content) { this.content = content; }

    // Fills the block when it can be replaced, otherwise the one in front of the clicked face
    public boolean emptyContents(Player player, Level level, BlockPos pos, BlockHitResult hitResult) {
        if (!level.getBlockState(pos).canBeReplaced()) {
            return hitResult != null && emptyContents(player, level, pos.relative(hitResult.getDirection()), null);
        }
        level.setBlock(pos, content.defaultBlockState(), 11);
        return true;
    }
}
