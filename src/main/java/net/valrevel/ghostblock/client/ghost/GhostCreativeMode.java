/*
 * Runs a client-only creative sandbox: enable snapshots the real inventory and game mode, sets the
 * local game mode to creative and moves the view to an invisible camera entity that the movement
 * keys fly around. tick must run every client tick while active to reapply creative, count down
 * the cooldowns, respawn and steer the camera, aim the block target from the camera and handle
 * pick-block. Hooks call shouldCancelPacket, redirectMouseLook, getPlacementYaw/Pitch and
 * addRealPlayerRenderState to say which outgoing packets to drop, turn the camera instead of the
 * player and keep the idle player drawn. disable or clearState undo the camera and game mode. The
 * inventory snapshot can outlive the mode so clearGhostInventory can still restore it. All state
 * is static and shared.
 */
package net.valrevel.ghostblock.client.ghost;

import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundAttackPacket;
import net.minecraft.network.protocol.game.ServerboundChangeGameModePacket;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.network.protocol.game.ServerboundContainerButtonClickPacket;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.network.protocol.game.ServerboundInteractPacket;
import net.minecraft.network.protocol.game.ServerboundPickItemFromBlockPacket;
import net.minecraft.network.protocol.game.ServerboundPickItemFromEntityPacket;
import net.minecraft.network.protocol.game.ServerboundPlaceRecipePacket;
import net.minecraft.network.protocol.game.ServerboundPlayerAbilitiesPacket;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundPunchPacket;
import net.minecraft.network.protocol.game.ServerboundSetCarriedItemPacket;
import net.minecraft.network.protocol.game.ServerboundSetCreativeModeSlotPacket;
import net.minecraft.network.protocol.game.ServerboundSignUpdatePacket;
import net.minecraft.network.protocol.game.ServerboundTeleportToEntityPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class GhostCreativeMode {
    /**
     * The camera id is a starting point counted downward until free; both cooldowns are counted in
     * client ticks by tick.
     */
    private static final int CAMERA_ENTITY_ID = -7654321, CREATIVE_BREAK_COOLDOWN_TICKS = 5, ITEM_USE_COOLDOWN_TICKS = 4;
    /**
     * Reach is the ray length in blocks for targeting; the speeds are blocks moved per tick along
     * a movement vector no longer than 1.
     */
    private static final double CREATIVE_BLOCK_REACH = 6.0, CAMERA_SPEED = 0.65, CAMERA_SPRINT_SPEED = 1.35;
    /**
     * pickBlockWasReleased makes pick-block fire once per key press rather than on every tick the
     * key is held.
     */
    private static boolean active = false, pickBlockWasReleased = true;
    private static int savedInventorySelectedSlot, breakCooldown = 0, itemUseCooldown = 0;
    /**
     * Null means no snapshot; a non-null snapshot can stay after disable while the inventory still
     * differs from it.
     */
    private static ItemStack[] savedInventoryStacks;
    private static GhostCameraEntity ghostCamera;
    /**
     * Null means the real mode has not been captured yet; it is captured once per session so
     * creative never overwrites it.
     */
    private static GameType savedGameType, savedPreviousGameType;
    private GhostCreativeMode(){}
    public static boolean isActive(){return active;}
    public static int toggle(FabricClientCommandSource source){return active ? disable(source) : enable(source);}
    public static int enable(FabricClientCommandSource source){
        Minecraft client = source.getClient();
        LocalPlayer player = client.player;
        if (player == null || client.level == null){source.sendFeedback(Component.literal("Player or world not found."));return 0;}
        // Snapshot first, before creative edits can reach the inventory; calling enable while
        // already active keeps the first snapshot and saved mode and only respawns the camera.
        ensureGhostInventorySnapshot(player.getInventory());
        enableFakeCreative(client);
        spawnGhostCamera(client);
        active = true;
        breakCooldown = 0;
        itemUseCooldown = 0;
        // Must follow spawnGhostCamera, which sets the field handed to the view here.
        client.setCameraEntity(ghostCamera);
        source.sendFeedback(Component.literal("Ghost creative enabled. Your real player is idle while the ghost camera moves."));
        return 1;
    }
    public static int disable(FabricClientCommandSource source){
        Minecraft client = source.getClient();
        if (!active){source.sendFeedback(Component.literal("Ghost creative is not enabled."));return 0;}
        // restore fails only without a player or world; clearState then still resets the camera,
        // game mode and flags and drops the snapshot.
        if (!restore(client)){source.sendFeedback(Component.literal("Player or world not found."));clearState();return 0;}
        source.sendFeedback(Component.literal("Ghost creative disabled. Camera restored to your real player."));
        return 1;
    }
    /**
     * Order matters: the camera moves before the block target is recomputed, so the hit result and
     * pick-block use this tick's camera position.
     */
    public static void tick(Minecraft client){
        if (!active) return;
        // The world or player went away while active, so everything is reset instead of ticked.
        if (client.player == null || client.level == null){clearState();return;}
        keepFakeCreativeMode(client);
        if (breakCooldown > 0) breakCooldown--;
        if (itemUseCooldown > 0) itemUseCooldown--;
        keepGhostCameraAlive(client);
        tickGhostCamera(client);
        updateGhostCreativeTarget(client, client.getDeltaTracker().getGameTimeDeltaPartialTick(false));
        handlePickBlock(client);
    }
    /**
     * Needs no command source and tolerates a missing player or world because each helper checks
     * for null itself; unlike restore it always drops the inventory snapshot.
     */
    public static void clearState(){
        Minecraft client = Minecraft.getInstance();
        restoreCameraToPlayer(client);
        restoreGameType(client);
        destroyGhostCamera(client);
        discardGhostInventorySnapshot();
        active = false;
        breakCooldown = 0;
        itemUseCooldown = 0;
    }
    /**
     * Callers check can... before acting and then call start...; for example after
     * startCreativeBreakCooldown sets 5, five ticks of decrement pass before breaking is allowed
     * again, and both checks are false when inactive.
     */
    public static boolean canBreakWithCreativeCooldown(){return active && breakCooldown <= 0;}
    public static void startCreativeBreakCooldown(){breakCooldown = CREATIVE_BREAK_COOLDOWN_TICKS;}
    public static boolean canUseItemWithVanillaCooldown(){return active && itemUseCooldown <= 0;}
    public static void startItemUseCooldown(){itemUseCooldown = ITEM_USE_COOLDOWN_TICKS;}
    public static void updateGhostCreativeTarget(Minecraft client, float tickProgress){
        // Only while the ghost camera is the view, so a hit result the game computed from the
        // player is not overwritten otherwise.
        if (!active || client.level == null || ghostCamera == null || client.getCameraEntity() != ghostCamera) return;
        client.hitResult = ghostCamera.pick(CREATIVE_BLOCK_REACH, tickProgress, false);
    }
    public static void ensureGhostInventorySnapshot(Inventory inventory){
        // Only the first call captures, so a later enable does not replace the real inventory with
        // creative-edited contents.
        if (savedInventoryStacks != null) return;
        savedInventorySelectedSlot = inventory.getSelectedSlot();
        savedInventoryStacks = copyInventory(inventory);
    }
    public static int clearGhostInventory(Minecraft client){
        // Returns -1 when there is no player or snapshot, otherwise the number of slots rewritten;
        // while active the snapshot is kept so the ghost inventory can be cleared again.
        if (client.player == null || savedInventoryStacks == null) return -1;
        int changedSlots = restoreGhostInventory(client.player.getInventory());
        if (!active) discardGhostInventorySnapshot();
        return changedSlots;
    }
    public static boolean redirectMouseLook(double cursorDeltaX, double cursorDeltaY){
        // True tells the caller the mouse movement turned the camera, so it should not also turn
        // the player.
        if (!active || ghostCamera == null) return false;
        ghostCamera.turn(cursorDeltaX, cursorDeltaY);
        return true;
    }
    /**
     * Placement uses the camera's facing while active, so placed blocks orient to where the view
     * looks rather than to the idle player.
     */
    public static float getPlacementYaw(Player player){return active && ghostCamera != null ? ghostCamera.getYRot() : player.getYRot();}
    public static float getPlacementPitch(Player player){return active && ghostCamera != null ? ghostCamera.getXRot() : player.getXRot();}
    public static boolean shouldSendRealPlayerMovementPackets(){return active;}
    public static boolean isRealPlayerDead(){
        Minecraft client = Minecraft.getInstance();
        // A positive deathTime counts the dying animation as dead even before isAlive turns false.
        return active && client.player != null && (!client.player.isAlive() || client.player.deathTime > 0);
    }
    public static void addRealPlayerRenderState(LevelRenderState levelRenderState){
        if (!active) return;
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        if (player == null || client.level == null || client.getCameraEntity() != ghostCamera) return;
        // Skipped when the player is already in the list, so it is not drawn twice.
        if (hasRealPlayerRenderState(levelRenderState, player.getId())) return;
        float tickProgress = client.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        EntityRenderState renderState = client.getEntityRenderDispatcher().extractEntity(player, tickProgress);
        // Forced visible so the idle body shows from the camera's view.
        renderState.isInvisible = false;
        levelRenderState.entityRenderStates.add(renderState);
    }
    public static boolean shouldCancelPacket(Packet<?> packet){
        // Covers item use, block actions, attacks, interactions, inventory and container clicks,
        // mode and ability changes, sign edits and recipes, and only while active.
        return active && (packet instanceof ServerboundClientCommandPacket
                || packet instanceof ServerboundPlayerAbilitiesPacket
                || packet instanceof ServerboundSetCarriedItemPacket
                || packet instanceof ServerboundSignUpdatePacket
                || packet instanceof ServerboundChangeGameModePacket
                || packet instanceof ServerboundTeleportToEntityPacket
                || packet instanceof ServerboundUseItemOnPacket
                || packet instanceof ServerboundUseItemPacket
                || packet instanceof ServerboundInteractPacket
                || packet instanceof ServerboundPlayerActionPacket
                || packet instanceof ServerboundAttackPacket
                || packet instanceof ServerboundPunchPacket
                || packet instanceof ServerboundPickItemFromBlockPacket
                || packet instanceof ServerboundPickItemFromEntityPacket
                || packet instanceof ServerboundSetCreativeModeSlotPacket
                || packet instanceof ServerboundContainerClickPacket
                || packet instanceof ServerboundContainerButtonClickPacket
                || packet instanceof ServerboundPlaceRecipePacket);
    }
    /**
     * Returns false without touching anything when player or world is missing, leaving cleanup to
     * the caller.
     */
    private static boolean restore(Minecraft client){
        if (client.player == null || client.level == null) return false;
        restoreCameraToPlayer(client);
        restoreGameType(client);
        destroyGhostCamera(client);
        // Keep the snapshot while the inventory differs so it can still be restored later
        if (!hasGhostInventoryChanges(client.player.getInventory())) discardGhostInventorySnapshot();
        active = false;
        return true;
    }
    private static boolean hasRealPlayerRenderState(LevelRenderState levelRenderState, int playerId){
        for (EntityRenderState renderState : levelRenderState.entityRenderStates){
            // Matches only avatar states, by entity id.
            if (renderState instanceof AvatarRenderState avatarState && avatarState.id == playerId) return true;
        }
        return false;
    }
    private static void enableFakeCreative(Minecraft client){
        if (client.gameMode == null) return;
        // Captures the real modes only once, then changes the mode locally; nothing here sends a
        // packet.
        if (savedGameType == null){savedGameType = client.gameMode.getPlayerMode();savedPreviousGameType = client.gameMode.getPreviousPlayerMode();}
        client.gameMode.setLocalMode(GameType.CREATIVE);
    }
    private static void keepFakeCreativeMode(Minecraft client){
        if (client.gameMode == null) return;
        // Also captures the modes here in case gameMode was null during enable, and reapplies
        // creative whenever the local mode has been changed.
        if (savedGameType == null){savedGameType = client.gameMode.getPlayerMode();savedPreviousGameType = client.gameMode.getPreviousPlayerMode();}
        if (client.gameMode.getPlayerMode() != GameType.CREATIVE) client.gameMode.setLocalMode(GameType.CREATIVE);
    }
    private static void restoreGameType(Minecraft client){
        if (client.gameMode != null && savedGameType != null){
            // The two-argument form also restores the previous mode when one was recorded.
            if (savedPreviousGameType != null) client.gameMode.setLocalMode(savedGameType, savedPreviousGameType);
            else client.gameMode.setLocalMode(savedGameType);
        }
        // Cleared even when nothing was restored, so the next enable captures fresh values.
        savedGameType = null;
        savedPreviousGameType = null;
    }
    private static void handlePickBlock(Minecraft client){
        // Releasing the key re-arms the trigger; holding it for ten ticks picks once.
        if (!client.options.keyPickItem.isDown()){pickBlockWasReleased = true;return;}
        if (!pickBlockWasReleased) return;
        pickBlockWasReleased = false;
        pickBlock(client);
    }
    private static void pickBlock(Minecraft client){
        // A miss is still a BlockHitResult, so the type check is needed besides the instanceof.
        if (!(client.hitResult instanceof BlockHitResult hitResult) || hitResult.getType() != HitResult.Type.BLOCK) return;
        if (client.player == null || client.level == null) return;
        Item item = client.level.getBlockState(hitResult.getBlockPos()).getBlock().asItem();
        // Blocks with no item form give AIR and are skipped.
        if (item == Items.AIR) return;
        // Puts a single-item stack of the targeted block into the selected slot.
        client.player.getInventory().setSelectedItem(new ItemStack(item));
    }
    private static ItemStack[] copyInventory(Inventory inventory){
        ItemStack[] stacks = new ItemStack[inventory.getContainerSize()];
        // Each stack is copied so later inventory edits do not alter the snapshot.
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) stacks[slot] = inventory.getItem(slot).copy();
        return stacks;
    }
    private static int restoreGhostInventory(Inventory inventory){
        int changedSlots = 0;
        // Walks only slots both sides have, so a size change cannot index past either.
        int slots = Math.min(inventory.getContainerSize(), savedInventoryStacks.length);
        for (int slot = 0; slot < slots; slot++){
            // A null snapshot slot counts as empty.
            ItemStack savedStack = savedInventoryStacks[slot] == null ? ItemStack.EMPTY : savedInventoryStacks[slot];
            // Compares item and components, so a count change alone is neither counted nor undone;
            // each differing slot gets a fresh copy so the snapshot itself is never placed in the
            // inventory.
            if (!ItemStack.isSameItemSameComponents(inventory.getItem(slot), savedStack)){changedSlots++;inventory.setItem(slot, savedStack.copy());}
        }
        // The selected slot is restored even when no stack changed.
        inventory.setSelectedSlot(savedInventorySelectedSlot);
        return changedSlots;
    }
    private static boolean hasGhostInventoryChanges(Inventory inventory){
        if (savedInventoryStacks == null) return false;
        int slots = Math.min(inventory.getContainerSize(), savedInventoryStacks.length);
        for (int slot = 0; slot < slots; slot++){
            ItemStack savedStack = savedInventoryStacks[slot] == null ? ItemStack.EMPTY : savedInventoryStacks[slot];
            // Same comparison as restoreGhostInventory, stopping at the first differing slot.
            if (!ItemStack.isSameItemSameComponents(inventory.getItem(slot), savedStack)) return true;
        }
        return false;
    }
    private static void discardGhostInventorySnapshot(){savedInventoryStacks = null;}
    private static void spawnGhostCamera(Minecraft client){
        LocalPlayer player = client.player;
        if (player == null || client.level == null) return;
        // Any earlier camera is removed first so only one exists.
        destroyGhostCamera(client);
        ghostCamera = new GhostCameraEntity(client.level);
        ghostCamera.setId(getGhostCameraEntityId(client));
        // Placed at the player's eye height and facing so the view starts where the player saw.
        ghostCamera.snapTo(player.getX(), player.getEyeY(), player.getZ(), player.getYRot(), player.getXRot());
        // Old pose equals the new one so the first frame does not interpolate from the origin.
        ghostCamera.setOldPosAndRot(new Vec3(player.getX(), player.getEyeY(), player.getZ()), player.getYRot(), player.getXRot());
        ghostCamera.setInvisible(true);
        ghostCamera.setNoGravity(true);
        ghostCamera.noPhysics = true;
    }
    private static void keepGhostCameraAlive(Minecraft client){
        if (client.level == null) return;
        // A removed or missing camera is recreated, and the view is taken back if anything
        // switched it.
        if (ghostCamera == null || ghostCamera.isRemoved()) spawnGhostCamera(client);
        if (client.getCameraEntity() != ghostCamera) client.setCameraEntity(ghostCamera);
    }
    private static void tickGhostCamera(Minecraft client){
        if (ghostCamera == null) return;
        Vec3 movement = getCameraMovement(client);
        // Recording the pre-move pose each tick lets rendering interpolate smoothly between ticks.
        ghostCamera.setOldPosAndRot(new Vec3(ghostCamera.getX(), ghostCamera.getY(), ghostCamera.getZ()), ghostCamera.getYRot(), ghostCamera.getXRot());
        if (movement.lengthSqr() > 0.0){
            double speed = client.options.keySprint.isDown() ? CAMERA_SPRINT_SPEED : CAMERA_SPEED;
            // For example, forward with sprint held moves 1.35 blocks per tick along the facing
            // direction.
            ghostCamera.setPos(ghostCamera.getX() + movement.x * speed, ghostCamera.getY() + movement.y * speed, ghostCamera.getZ() + movement.z * speed);
        }
        // Velocity is zeroed so only this keyed movement moves the camera.
        ghostCamera.setDeltaMovement(Vec3.ZERO);
    }
    private static Vec3 getCameraMovement(Minecraft client){
        double forward = getMovementAmount(client.options.keyUp.isDown(), client.options.keyDown.isDown());
        double sideways = getMovementAmount(client.options.keyRight.isDown(), client.options.keyLeft.isDown());
        double vertical = getMovementAmount(client.options.keyJump.isDown(), client.options.keyShift.isDown());
        // No keys or opposing pairs give zero, skipping the trigonometry.
        if (forward == 0.0 && sideways == 0.0 && vertical == 0.0) return Vec3.ZERO;
        double yaw = Math.toRadians(ghostCamera.getYRot());
        // At yaw 0 forward is +Z and the right-key direction is -X; pitch is ignored, so forward
        // flight stays level and vertical comes only from jump and sneak.
        Vec3 forwardVector = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        Vec3 sidewaysVector = new Vec3(-Math.cos(yaw), 0.0, -Math.sin(yaw));
        Vec3 movement = forwardVector.scale(forward).add(sidewaysVector.scale(sideways)).add(0.0, vertical, 0.0);
        // Diagonals are normalized: forward plus right at yaw 0 gives (-1, 0, 1), length about
        // 1.41, scaled to 1, so combined keys are not faster.
        return movement.lengthSqr() > 1.0 ? movement.normalize() : movement;
    }
    private static double getMovementAmount(boolean positive, boolean negative){
        // Both keys or neither cancel to 0.
        if (positive == negative) return 0.0;
        return positive ? 1.0 : -1.0;
    }
    private static void restoreCameraToPlayer(Minecraft client){
        // Hands the view back only if the ghost camera holds it, leaving a view set elsewhere
        // alone.
        if (client.player == null || client.getCameraEntity() != ghostCamera) return;
        client.setCameraEntity(client.player);
    }
    private static void destroyGhostCamera(Minecraft client){
        if (ghostCamera == null) return;
        // Removes it from the level only if the level holds this exact instance under that id,
        // then marks it removed in any case.
        if (client.level != null && client.level.getEntity(ghostCamera.getId()) == ghostCamera) client.level.removeEntity(ghostCamera.getId(), Entity.RemovalReason.DISCARDED);
        ghostCamera.remove(Entity.RemovalReason.DISCARDED);
        ghostCamera = null;
    }
    // Counts down from a fixed negative id until one is free in the level
    private static int getGhostCameraEntityId(Minecraft client){
        // For example, with -7654321 and -7654322 taken the result is -7654323; without a level
        // the start id is returned unchecked.
        int entityId = CAMERA_ENTITY_ID;
        while (client.level != null && client.level.getEntity(entityId) != null) entityId--;
        return entityId;
    }
}
