// Stand-in for Minecraft's Item: an item kind; BY_BLOCK tells which item places a block.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    public Item asItem() { return this; }

    @Override
    public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
}
