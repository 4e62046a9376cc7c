// Stand-in for Minecraft's Blocks: the few blocks of the stand-in game, registered by id.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Only a handful of blocks are registered here, unlike Minecraft's Blocks, which registers every
 * block in the game.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Block.REPLACEABLE | Block.NO_COLLISION | Block.SEE_THROUGH));
    public static final Block STONE = register("stone", new Block(0));
    public static final Block DIRT = register("dirt", new Block(0));
    public static final Block GLASS = register("glass", new Block(Block.SEE_THROUGH));
    public static final Block SHORT_GRASS = register("short_grass", new Block(Block.REPLACEABLE | Block.NO_COLLISION | Block.SEE_THROUGH));
    public static final Block OAK_SIGN = register("oak_sign", new SignBlock());
    // Faces the placer, horizontally
    public static final Block FURNACE = register("furnace", new Block(Block.FACING) {
        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) { return withFacing(context.getHorizontalDirection().getOpposite()); }
    });
    // Faces the placer, in any of the six directions
    public static final Block PISTON = register("piston", new Block(Block.FACING) {
        @Override
        public BlockState getStateForPlacement(BlockPlaceContext context) { return withFacing(context.getNearestLookingDirection().getOpposite()); }
    });
    public static final Block WATER = register("water", new Block(Block.REPLACEABLE | Block.NO_COLLISION | Block.FLUID));
    public static final Block LAVA = register("lava", new Block(Block.REPLACEABLE | Block.NO_COLLISION | Block.FLUID));
    public static final Block LIGHT = register("light", new Block(Block.NO_COLLISION));
    public static final Block MOVING_PISTON = register("moving_piston", new Block(Block.NO_COLLISION));
    public static final Block STRUCTURE_VOID = register("structure_void", new Block(Block.NO_COLLISION));

    private Blocks() {}

    private static Block register(String name, Block block) { return BuiltInRegistries.BLOCK.register(Identifier.parse(name), block); }
}
