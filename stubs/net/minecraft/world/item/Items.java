// Stand-in for Minecraft's Items: the items of the stand-in game, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item STONE = register(Blocks.STONE);
    public static final Item DIRT = register(Blocks.DIRT);
    public static final Item GLASS = register(Blocks.GLASS);
    public static final Item SHORT_GRASS = register(Blocks.SHORT_GRASS);
    /**
     * A plain BlockItem here; Minecraft's oak sign item is a SignItem that can also place the wall
     * sign.
     */
    public static final Item OAK_SIGN = register(Blocks.OAK_SIGN);
    public static final Item FURNACE = register(Blocks.FURNACE);
    public static final Item PISTON = register(Blocks.PISTON);
    public static final Item LIGHT = register(Blocks.LIGHT);
    public static final Item STRUCTURE_VOID = register(Blocks.STRUCTURE_VOID);
    public static final Item WATER_BUCKET = register("water_bucket", new BucketItem(Blocks.WATER));
    public static final Item LAVA_BUCKET = register("lava_bucket", new BucketItem(Blocks.LAVA));
    public static final Item STICK = register("stick", new Item());

    private Items() {}

    private static Item register(Block block) { return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block)); }

    private static Item register(String name, Item item) { return BuiltInRegistries.ITEM.register(Identifier.parse(name), item); }
}
