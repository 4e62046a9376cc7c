// Stand-in for Minecraft's Inventory: 36 slots, the first nine the hotbar with one selected.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    private static final int MAX_STACK = 64;
    private final ItemStack[] items = new ItemStack[36];
    private int selected;

    public Inventory() { Arrays.fill(items, ItemStack.EMPTY); }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; }
    public ItemStack getSelectedItem() { return items[selected]; }
    public void setSelectedItem(ItemStack stack) { items[selected] = stack; }

    // Tops up stacks of the same item first, then fills empty slots; what does not fit stays
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < items.length && !stack.isEmpty(); slot++) {
                boolean empty = items[slot].isEmpty();
                if (pass == 0 ? empty || !items[slot].is(stack.getItem()) : !empty) continue;
                if (empty) items[slot] = new ItemStack(stack.getItem(), 0);
                int moved = Math.min(stack.getCount(), MAX_STACK - items[slot].getCount());
                items[slot].grow(moved);
                stack.grow(-moved);
            }
        }
        return stack.isEmpty();
    }
}
