// Stand-in for Minecraft's Player: inventory, health and what it holds.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignTextSlot;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private float health = 20.0F;
    public int deathTime;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelectedItem(); }
    /**
     * The off hand always gives an empty stack here; Minecraft returns the off-hand slot's item.
     */
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : ItemStack.EMPTY; }
    public void setHealth(float health) { this.health = health; }

    @Override
    public boolean isAlive() { return super.isAlive() && health > 0.0F; }

    public abstract void openTextEdit(SignBlockEntity sign, SignTextSlot slot);

    public abstract void sendSystemMessage(Component message);
}
