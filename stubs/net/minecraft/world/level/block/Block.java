// Stand-in for Minecraft's Block: a few behaviour flags, one shared state per facing, and its item.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public static final int REPLACEABLE = 1, NO_COLLISION = 2, SEE_THROUGH = 4, FLUID = 8, FACING = 16;
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    private final int flags;
    // One slot per facing and a last one for blocks without facing
    private final BlockState[] states = new BlockState[Direction.values().length + 1];

    public Block(int flags) { this.flags = flags; }

    public boolean hasFlag(int flag) { return (flags & flag) != 0; }

    public BlockState defaultBlockState() { return withFacing(hasFlag(FACING) ? Direction.NORTH : null); }

    // States are shared, so a block and facing always give the same instance
    public BlockState withFacing(Direction facing) {
        int index = facing == null ? states.length - 1 : facing.ordinal();
        if (states[index] == null) {
            states[index] = new BlockState(this, facing);
            STATE_IDS.add(states[index]);
        }
        return states[index];
    }

    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, Items.AIR); }

    public static int getId(BlockState state) { return STATE_IDS.indexOf(state); }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.BLOCK.getKey(this)); }
}
