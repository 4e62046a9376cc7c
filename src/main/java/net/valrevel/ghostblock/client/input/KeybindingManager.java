/*
 * Manages ghost blocks on the client: block states written only into the client's level, with the
 * real state kept in GhostblockClient.originalStates and the ghost state in ghostBlocks.
 * registerKeybindings hooks three listeners: end of client tick (P-key placement under the player
 * and edge-triggered use of an active ghost command), use-block and attack-block. The use-block
 * path runs placeGhostBlockFromCommand, which tries click-restore, sign editing, ghost creative
 * placement and then command placement, stopping at the first that handles the click. Any returned
 * true makes the callback answer FAIL, so the click is consumed instead of reaching vanilla
 * handling.
 */
package net.valrevel.ghostblock.client.input;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SignBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.entity.SignTextSlot;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.valrevel.ghostblock.client.GhostblockClient;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

public class KeybindingManager {
    /**
     * Default key code for the placement mapping; players can rebind it in the controls screen.
     */
    private static final int KEY_P = 80;
    /**
     * After a command use, further command uses are refused until the counter is back to 0;
     * decremented once per tick, 4 becomes 3, 2, 1, 0, so the fourth following tick may place
     * again.
     */
    private static final int GHOST_COMMAND_USE_COOLDOWN_TICKS = 4;

    /**
     * True when the place key was not down on the previous tick; lets placement tell a fresh press
     * from a held key.
     */
    private static boolean wasUnpressed = true;
    /**
     * Latch for the use key: a held key triggers a command use only once, and re-arms only after
     * release, an open screen or no active command.
     */
    private static boolean ghostCommandUseWasReleased = true;
    /**
     * Remaining ticks of the command use cooldown; 0 means free.
     */
    private static int ghostCommandUseCooldown;
    private static final KeyMapping.Category GHOSTBLOCK_CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("ghostblock", "main")
    );

    // Register the 'P' keybinding to activate ghost blocks under the player
    public static KeyMapping placeBlockKeyBinding = KeyMappingHelper.registerKeyMapping(
            new KeyMapping(
                    "key.ghostblock.place_block",
                    KEY_P,
                    GHOSTBLOCK_CATEGORY
            )
    );

    /**
     * Each call adds another copy of all three listeners, so it must run only once during client
     * setup.
     */
    public static void registerKeybindings() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Check if the key binding is pressed
            if (placeBlockKeyBinding.isDown()) {
                // Runs every tick the key is held; wasUnpressed is updated only after this call,
                // so inside it the flag still describes the previous tick.
                placeGhostBlockUnderPlayer(client);
                wasUnpressed = false;
            } else {
                wasUnpressed = true;
            }

            // Decremented before the key handler runs, so a cooldown set this tick is already one
            // lower when the next tick checks it.
            if (ghostCommandUseCooldown > 0) {
                ghostCommandUseCooldown--;
            }
            handleGhostCommandUseKey(client);
        });
        // Only the client-side world is handled; returning FAIL after a ghost action stops the
        // real use from going ahead.
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            if (!world.isClientSide()) {
                return InteractionResult.PASS;
            }
            Minecraft client = Minecraft.getInstance();
            if (placeGhostBlockFromCommand(client, hand, hitResult)) {
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });
        // Left clicks break ghost blocks only while ghost creative mode is active, with the break
        // cooldown applied.
        AttackBlockCallback.EVENT.register((player, world, hand, pos, direction) -> {
            if (!world.isClientSide()) {
                return InteractionResult.PASS;
            }
            Minecraft client = Minecraft.getInstance();
            if (breakGhostBlockInCreativeMode(client, pos, true)) {
                return InteractionResult.FAIL;
            }
            return InteractionResult.PASS;
        });
    }

    /**
     * Toggles a ghost of the held block below the player. Example holding dirt over stone: first
     * tick stores stone and shows dirt, later ticks while held return early, and after release the
     * next press finds dirt again and restores stone.
     */
    private static void placeGhostBlockUnderPlayer(Minecraft client) {
        if (client.player == null || client.level == null) return;

        // Get the position below the player
        BlockPos playerPos = client.player.blockPosition().below();

        // Get the item the player is holding in their main hand
        ItemStack heldItem = client.player.getMainHandItem();

        // Check if the player is holding a block
        if (!heldItem.isEmpty() && heldItem.getItem() instanceof BlockItem blockItem) {
            // Block states are shared instances, so the == checks below compare them by identity.
            BlockState blockState = blockItem.getBlock().defaultBlockState();

            // If the same ghost block is already placed and the key is still held, do nothing
            if(GhostblockClient.ghostBlocks.get(playerPos) == blockState && !wasUnpressed) {
                return;
            }

            // If the same ghost block is already placed at the player's location, remove it
            if(GhostblockClient.ghostBlocks.get(playerPos) == blockState && wasUnpressed) {
                // Restores the stored real state and drops both map entries, so the position is no
                // longer tracked.
                client.level.setBlock(playerPos, GhostblockClient.originalStates.get(playerPos), 3);
                GhostblockClient.originalStates.remove(playerPos);
                GhostblockClient.ghostBlocks.remove(playerPos);
                // Clearing the mapping's pressed state keeps the same hold from placing the ghost
                // again right after removal.
                placeBlockKeyBinding.setDown(false);
                return;
            }

            // Remember the original state unless it is already tracked for the current ghost block, then place the ghost block
            if(GhostblockClient.originalStates.get(playerPos) == null || client.level.getBlockState(playerPos) != GhostblockClient.ghostBlocks.get(playerPos)) {
                GhostblockClient.originalStates.put(playerPos, client.level.getBlockState(playerPos));
            }
            client.level.setBlock(playerPos, blockState, 3);
            GhostblockClient.ghostBlocks.put(playerPos, blockState);

        } else {
            // Any non-block item, or an empty hand, only gets a message and the key is released.
            client.player.sendSystemMessage(Component.literal("You are not holding a block."));
            placeBlockKeyBinding.setDown(false);
        }
    }

    /**
     * Returns true when the click was handled, including refusals at occupied or colliding spots,
     * so vanilla never acts on a click meant for a ghost command.
     */
    private static boolean placeGhostBlockFromCommand(Minecraft client, InteractionHand hand, BlockHitResult hitResult) {
        if (client.player == null || client.level == null) {
            return false;
        }

        if (restoreGhostBlockFromClick(client, hitResult)) {
            return true;
        }

        // Ghost signs open their editor only when no command is active; with a command, the click
        // places instead.
        if (!hasActiveGhostBlockCommand() && openGhostSignEditor(client, hitResult)) {
            return true;
        }

        if (placeGhostBlockInCreativeMode(client, hand, hitResult)) {
            return true;
        }

        if (GhostblockClient.activeGhostAction == null || GhostblockClient.activeGhostBlockState == null) {
            return false;
        }

        BlockPos targetPos = hitResult.getBlockPos();
        // REPLACE always targets the clicked block; other actions use the clicked block only if it
        // can be replaced, else the neighbour on the clicked face, e.g. clicking the top of stone
        // at y 64 targets y 65.
        BlockPos ghostPos = GhostblockClient.activeGhostAction != GhostblockClient.GhostAction.REPLACE
                && !canPlaceGhostCommandAt(client, targetPos)
                ? targetPos.relative(hitResult.getDirection())
                : targetPos;
        // PLACE refuses an occupied neighbour but still consumes the click.
        if (GhostblockClient.activeGhostAction == GhostblockClient.GhostAction.PLACE && !canPlaceGhostCommandAt(client, ghostPos)) {
            return true;
        }

        BlockState ghostState = GhostblockClient.activeGhostBlockState;
        // Orients the command's block from the ghost look angles, as if the player had placed it
        // there.
        BlockState placementState = getPlacementStateFromLook(client, hand, hitResult, ghostState, ghostPos);
        if (wouldCollideWithRealPlayer(client, ghostPos, placementState)) {
            return true;
        }

        setGhostBlock(client, ghostPos, placementState);
        return true;
    }

    /**
     * Creative-style placement of the held item as ghosts; once the mode is active it always
     * returns true, so no real item use or placement happens.
     */
    private static boolean placeGhostBlockInCreativeMode(Minecraft client, InteractionHand hand, BlockHitResult hitResult) {
        if (client.player == null || client.level == null || !GhostCreativeMode.isActive()) {
            return false;
        }

        // Like vanilla, a plain click on a sign edits it and sneaking places against it.
        if (!client.player.isShiftKeyDown() && openSignEditor(client, hitResult)) {
            return true;
        }

        ItemStack heldItem = client.player.getItemInHand(hand);
        // The empty hand skips the cooldown here but is consumed below without effect.
        if (!heldItem.isEmpty() && !GhostCreativeMode.canUseItemWithVanillaCooldown()) {
            return true;
        }

        if (placeGhostFluidInCreativeMode(client, heldItem, hitResult)) {
            return true;
        }

        if (heldItem.isEmpty() || !(heldItem.getItem() instanceof BlockItem blockItem)) {
            return true;
        }

        // The context reads the ghost yaw and pitch, so orientation follows GhostCreativeMode
        // rather than the player's body.
        BlockPlaceContext placementContext = new GhostPlacementContext(client.player, hand, heldItem, hitResult);
        if (!placementContext.canPlace()) {
            return true;
        }

        BlockPos ghostPos = placementContext.getClickedPos();
        // Stored before place() changes the level, since place writes the block straight into the
        // client level.
        rememberOriginalState(client, ghostPos);

        if (blockItem.place(placementContext).consumesAction()) {
            // Reads back what the item actually placed, which can differ from the default state in
            // facing, half or waterlogging.
            GhostblockClient.ghostBlocks.put(ghostPos, client.level.getBlockState(ghostPos));
            GhostCreativeMode.startItemUseCooldown();
        }

        return true;
    }

    /**
     * Replaces the targeted block with a ghost air block; returns true whenever the mode is
     * active, even when nothing breaks.
     */
    private static boolean breakGhostBlockInCreativeMode(Minecraft client, BlockPos pos, boolean useCooldown) {
        if (client.player == null || client.level == null || !GhostCreativeMode.isActive()) {
            return false;
        }

        BlockState state = client.level.getBlockState(pos);
        if (state.isAir()) {
            return true;
        }

        if (useCooldown && !GhostCreativeMode.canBreakWithCreativeCooldown()) {
            return true;
        }

        // Effects run before the swap because they need the state being broken.
        playGhostBreakEffects(client, pos, state);
        // Going through setGhostBlock records the real state, so the broken block can later be
        // restored.
        setGhostBlock(client, pos, Blocks.AIR.defaultBlockState());
        if (useCooldown) {
            GhostCreativeMode.startCreativeBreakCooldown();
        }
        return true;
    }

    /**
     * Public entry that breaks whatever block the crosshair hits, with or without the break
     * cooldown.
     */
    public static void breakGhostBlockAtCrosshair(Minecraft client, boolean useCooldown) {
        if (!(client.hitResult instanceof BlockHitResult hitResult) || hitResult.getType() != HitResult.Type.BLOCK) {
            return;
        }

        breakGhostBlockInCreativeMode(client, hitResult.getBlockPos(), useCooldown);
    }

    /**
     * Public entry for command or creative use at the crosshair; returns false only when no block
     * is targeted.
     */
    public static boolean useGhostItemAtCrosshair(Minecraft client) {
        if (!(client.hitResult instanceof BlockHitResult hitResult) || hitResult.getType() != HitResult.Type.BLOCK) {
            return false;
        }

        // The cooldown only gates command uses; creative placement relies on GhostCreativeMode's
        // own cooldown.
        if (hasActiveGhostBlockCommand() && ghostCommandUseCooldown > 0) {
            return true;
        }

        boolean used = placeGhostBlockFromCommand(client, InteractionHand.MAIN_HAND, hitResult);
        // Arms both the latch and the cooldown only when a command is active after the use.
        if (used && hasActiveGhostBlockCommand()) {
            ghostCommandUseWasReleased = false;
            ghostCommandUseCooldown = GHOST_COMMAND_USE_COOLDOWN_TICKS;
        }
        return used;
    }

    public static boolean hasActiveGhostBlockCommand() {
        return GhostblockClient.hasActiveGhostBlockCommand();
    }

    /**
     * Fires one command use per press of the vanilla use key, and only while no screen is open.
     */
    private static void handleGhostCommandUseKey(Minecraft client) {
        if (!hasActiveGhostBlockCommand()) {
            ghostCommandUseWasReleased = true;
            return;
        }

        if (hasOpenScreen(client) || client.options == null || !client.options.keyUse.isDown()) {
            ghostCommandUseWasReleased = true;
            return;
        }

        if (!ghostCommandUseWasReleased) {
            return;
        }

        useGhostItemAtCrosshair(client);
    }

    /**
     * Looks for a screen() method on client.gui first, then a public screen field on Minecraft; if
     * neither can be read, no screen is assumed.
     */
    private static boolean hasOpenScreen(Minecraft client) {
        try {
            Object guiScreen = client.gui.getClass().getMethod("screen").invoke(client.gui);
            return guiScreen != null;
        } catch (ReflectiveOperationException exception) {
            try {
                return Minecraft.class.getField("screen").get(client) != null;
            } catch (ReflectiveOperationException ignored) {
                return false;
            }
        }
    }

    /**
     * The real state is stored before the ghost overwrites it, otherwise the ghost itself would be
     * taken as the original.
     */
    private static void setGhostBlock(Minecraft client, BlockPos pos, BlockState state) {
        rememberOriginalState(client, pos);
        client.level.setBlock(pos, state, 3);
        GhostblockClient.ghostBlocks.put(pos, state);
    }

    private static void playGhostBreakEffects(Minecraft client, BlockPos pos, BlockState state) {
        client.level.levelEvent(client.player, 2001, pos, Block.getId(state));
    }

    private static void rememberOriginalState(Minecraft client, BlockPos pos) {
        rememberOriginalState(client, pos, client.level.getBlockState(pos));
    }

    /**
     * Keeps the first real state while the position still shows its tracked ghost; overwrites when
     * untracked or when the level shows something else, e.g. after the real world changed the
     * block.
     */
    private static void rememberOriginalState(Minecraft client, BlockPos pos, BlockState state) {
        if (!GhostblockClient.originalStates.containsKey(pos) || state != GhostblockClient.ghostBlocks.get(pos)) {
            GhostblockClient.originalStates.put(pos, state);
        }
    }

    /**
     * With click-disappear enabled and no active command, clicking a tracked ghost puts the real
     * block back.
     */
    private static boolean restoreGhostBlockFromClick(Minecraft client, BlockHitResult hitResult) {
        if (!GhostblockClient.clickDisappearGhostBlocks || hasActiveGhostBlockCommand()) {
            return false;
        }

        BlockPos pos = hitResult.getBlockPos();
        if (!GhostblockClient.hasGhostBlock(pos)) {
            return false;
        }

        BlockState state = client.level.getBlockState(pos);
        // Plain clicks on a ghost sign fall through to the editor; sneaking restores it.
        if (state.getBlock() instanceof SignBlock && !client.player.isShiftKeyDown()) {
            return false;
        }

        return GhostblockClient.restoreGhostBlock(client.level, pos);
    }

    private static boolean openGhostSignEditor(Minecraft client, BlockHitResult hitResult) {
        if (!GhostblockClient.hasGhostSignBlock(hitResult.getBlockPos())) {
            return false;
        }

        return openSignEditor(client, hitResult);
    }

    /**
     * Never blocks when placing on yourself is allowed; otherwise each collision box, moved to the
     * block position, is tested against the player's box.
     */
    private static boolean wouldCollideWithRealPlayer(Minecraft client, BlockPos pos, BlockState state) {
        if (GhostblockClient.placeOnYourselfGhostBlocks) {
            return false;
        }

        // Blocks without collision, such as flowers, never collide.
        if (state.getCollisionShape(client.level, pos).isEmpty()) {
            return false;
        }

        AABB playerBox = client.player.getBoundingBox();
        for (AABB blockBox : state.getCollisionShape(client.level, pos).toAabbs()) {
            if (blockBox.move(pos).intersects(playerBox)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A spot takes a command block if it is air, replaceable, an invisible helper block, or both
     * lets skylight through and has no collision.
     */
    private static boolean canPlaceGhostCommandAt(Minecraft client, BlockPos pos) {
        BlockState state = client.level.getBlockState(pos);
        return state.isAir()
                || state.canBeReplaced()
                || isInvisibleGhostReplaceable(state)
                || state.propagatesSkylightDown() && state.getCollisionShape(client.level, pos).isEmpty();
    }

    private static boolean isInvisibleGhostReplaceable(BlockState state) {
        return state.getBlock() == Blocks.LIGHT
                || state.getBlock() == Blocks.MOVING_PISTON
                || state.getBlock() == Blocks.STRUCTURE_VOID;
    }

    /**
     * Marks the local player as the sign's allowed editor before opening the text screen, so the
     * edit is accepted.
     */
    private static boolean openSignEditor(Minecraft client, BlockHitResult hitResult) {
        BlockPos pos = hitResult.getBlockPos();
        BlockEntity blockEntity = client.level.getBlockEntity(pos);
        if (blockEntity instanceof SignBlockEntity signBlockEntity) {
            signBlockEntity.setAllowedPlayerEditor(client.player.getUUID());
            client.player.openTextEdit(signBlockEntity, getGhostCameraFacingSignSlot(client, signBlockEntity));
            return true;
        }
        return false;
    }

    /**
     * Chooses the sign side facing the camera entity, or the player if no camera is set, measured
     * from the sign's hitbox centre rather than the player's look.
     */
    private static SignTextSlot getGhostCameraFacingSignSlot(Minecraft client, SignBlockEntity signBlockEntity) {
        BlockState signState = signBlockEntity.getBlockState();
        if (!(signState.getBlock() instanceof SignBlock signBlock)) {
            return signBlockEntity.getSlotPlayerIsFacing(client.player);
        }

        Vec3 center = signBlock.getSignHitboxCenterPosition(signState);
        BlockPos pos = signBlockEntity.getBlockPos();
        Entity viewer = client.getCameraEntity() == null ? client.player : client.getCameraEntity();
        double deltaX = viewer.getX() - (pos.getX() + center.x());
        double deltaZ = viewer.getZ() - (pos.getZ() + center.z());
        float signRotation = signBlock.getYRotationDegrees(signState);
        // Radians to degrees, using the float-precision factor
        float viewerRotation = (float)(Mth.atan2(deltaZ, deltaX) * 57.2957763671875) - 90.0F;
        // Within 90 degrees of the sign's rotation counts as front. Example for rotation 0: a
        // viewer at +Z gives atan2 90, minus 90 is 0, so FRONT; at -Z it gives -180, a difference
        // of 180, so BACK.
        return Math.abs(Mth.wrapDegrees(signRotation - viewerRotation)) <= 90.0F
                ? SignTextSlot.FRONT
                : SignTextSlot.BACK;
    }

    /**
     * Consumes water and lava bucket clicks in ghost creative mode, pouring the fluid only into
     * the client level.
     */
    private static boolean placeGhostFluidInCreativeMode(Minecraft client, ItemStack heldItem, BlockHitResult hitResult) {
        if (!heldItem.is(Items.WATER_BUCKET) && !heldItem.is(Items.LAVA_BUCKET)) {
            return false;
        }

        // Such a stack that is not a BucketItem is still consumed, without effect.
        if (!(heldItem.getItem() instanceof BucketItem bucketItem)) {
            return true;
        }

        BlockPos targetPos = hitResult.getBlockPos();
        BlockPos offsetPos = targetPos.relative(hitResult.getDirection());
        BlockState originalTargetState = client.level.getBlockState(targetPos);
        BlockState originalOffsetState = client.level.getBlockState(offsetPos);

        // The fluid may land in the clicked block (waterlogging) or in its neighbour, so both are
        // compared before and after.
        if (bucketItem.emptyContents(client.player, client.level, targetPos, hitResult)) {
            recordChangedGhostBlock(client, targetPos, originalTargetState);
            recordChangedGhostBlock(client, offsetPos, originalOffsetState);
            GhostCreativeMode.startItemUseCooldown();
        }

        return true;
    }

    /**
     * Positions the bucket left unchanged stay untracked.
     */
    private static void recordChangedGhostBlock(Minecraft client, BlockPos pos, BlockState originalState) {
        BlockState currentState = client.level.getBlockState(pos);
        if (currentState == originalState) {
            return;
        }

        rememberOriginalState(client, pos, originalState);
        GhostblockClient.ghostBlocks.put(pos, currentState);
    }

    /**
     * Builds a placement context from the command block's own item so its getStateForPlacement can
     * orient it; blocks without an item use an empty stack, and a null result keeps the fallback
     * state.
     */
    private static BlockState getPlacementStateFromLook(
            Minecraft client,
            InteractionHand hand,
            BlockHitResult hitResult,
            BlockState fallbackState,
            BlockPos ghostPos
    ) {
        Item item = fallbackState.getBlock().asItem();
        ItemStack stack = item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item);
        // The hit is moved to the ghost position so placement logic sees the spot the ghost will
        // fill.
        BlockHitResult placementHitResult = hitResult.withPosition(ghostPos);
        BlockPlaceContext placementContext = new GhostPlacementContext(client.player, hand, stack, placementHitResult) {
            // The ghost position is used even when the block there cannot be replaced, as with REPLACE.
            @Override
            public BlockPos getClickedPos() {
                return ghostPos;
            }
        };
        BlockState placementState = fallbackState.getBlock().getStateForPlacement(placementContext);
        return placementState == null ? fallbackState : placementState;
    }

    /**
     * Placement context whose direction queries use the ghost yaw and pitch captured at
     * construction instead of the player's rotation.
     */
    private static class GhostPlacementContext extends BlockPlaceContext {
        private final float yaw;
        private final float pitch;

        private GhostPlacementContext(Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
            super(player, hand, stack, hitResult);
            this.yaw = GhostCreativeMode.getPlacementYaw(player);
            this.pitch = GhostCreativeMode.getPlacementPitch(player);
        }

        @Override
        public Direction getHorizontalDirection() {
            return Direction.fromYRot(this.yaw);
        }

        @Override
        public Direction getNearestLookingDirection() {
            double yawRadians = Math.toRadians(this.yaw);
            double pitchRadians = Math.toRadians(this.pitch);
            // Turns yaw and pitch into a look vector: yaw 0, pitch 0 gives (0, 0, 1), SOUTH; pitch
            // 90 gives y -1, DOWN.
            float x = (float)(-Math.sin(yawRadians) * Math.cos(pitchRadians));
            float y = (float)(-Math.sin(pitchRadians));
            float z = (float)(Math.cos(yawRadians) * Math.cos(pitchRadians));
            return Direction.getApproximateNearest(x, y, z);
        }

        @Override
        public Direction getNearestLookingVerticalDirection() {
            // Positive pitch looks down, so pitch 0 counts as UP.
            return this.pitch > 0.0F ? Direction.DOWN : Direction.UP;
        }

        @Override
        public Direction[] getNearestLookingDirections() {
            // When the clicked block is not being replaced, the side opposite the clicked face
            // moves to the front, e.g. clicking a top face puts DOWN first, as vanilla does for
            // attaching blocks.
            Direction[] directions = this.getCameraFacingOrder();

            if (this.replacingClickedOnBlock()) {
                return directions;
            }

            Direction replacementDirection = this.getClickedFace().getOpposite();
            for (int index = 0; index < directions.length; ++index) {
                if (directions[index] != replacementDirection) {
                    continue;
                }

                if (index > 0) {
                    // Shifts the entries before it one place right, overwriting the old slot;
                    // System.arraycopy handles the overlap.
                    System.arraycopy(directions, 0, directions, 1, index);
                    directions[0] = replacementDirection;
                }
                break;
            }

            return directions;
        }

        /**
         * Orders directions by look, vertical look, horizontal turns and their opposites; the
         * final loop appends any still missing, so the array always holds all six exactly once.
         */
        private Direction[] getCameraFacingOrder() {
            Direction[] directions = new Direction[Direction.values().length];
            int size = 0;

            size = addDirection(directions, size, this.getNearestLookingDirection());
            size = addDirection(directions, size, this.getNearestLookingVerticalDirection());

            Direction horizontal = this.getHorizontalDirection();
            size = addDirection(directions, size, horizontal);
            size = addDirection(directions, size, horizontal.getClockWise());
            size = addDirection(directions, size, horizontal.getOpposite());
            size = addDirection(directions, size, horizontal.getClockWise().getOpposite());
            size = addDirection(directions, size, this.getNearestLookingDirection().getOpposite());
            size = addDirection(directions, size, this.getNearestLookingVerticalDirection().getOpposite());

            for (Direction direction : Direction.values()) {
                size = addDirection(directions, size, direction);
            }

            return directions;
        }

        /**
         * Appends only directions not yet present and returns the new count, so duplicates leave
         * the size unchanged.
         */
        private static int addDirection(Direction[] directions, int size, Direction direction) {
            for (int index = 0; index < size; ++index) {
                if (directions[index] == direction) {
                    return size;
                }
            }

            directions[size] = direction;
            return size + 1;
        }
    }
}
