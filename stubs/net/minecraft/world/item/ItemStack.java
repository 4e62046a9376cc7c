// Stand-in for Minecraft's ItemStack: an item and a count; stand-in items carry no components.
package net.minecraft.world.item;

/**
 * Lacks data components, so isSameItemSameComponents compares items alone, where the game also
 * compares components.
 */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void grow(int amount) { count += amount; }
    public boolean is(Item other) { return getItem() == other; }
    public ItemStack copy() { return isEmpty() ? EMPTY : new ItemStack(item, count); }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) { return first.getItem() == second.getItem(); }

    @Override
    public String toString() { return getItem() + " x" + getCount(); }
}
