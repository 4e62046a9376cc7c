/*
 * Holds client-only ghost block state in static fields shared with the command handlers, and
 * re-applies that state to the local world every tick. ghostBlocks maps each position to the state
 * shown there, and originalStates keeps what stood there before so restoreGhostBlock can put it
 * back. shouldCancelGhostCommandPacket decides which outgoing packets stay local: edits and clicks
 * on ghost signs, and any use or attack packet while a place or replace mode is armed. The
 * end-of-tick listener resets everything when a world is joined, and otherwise keeps ghost blocks
 * drawn and ticks GhostCreativeMode.
 */
package net.valrevel.ghostblock.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.valrevel.ghostblock.client.commands.Commands;
import net.valrevel.ghostblock.client.config.GhostblockConfig;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;
import net.valrevel.ghostblock.client.input.KeybindingManager;

public class GhostblockClient implements ClientModInitializer {
    public enum GhostAction {PLACE, REPLACE}

    public static final Map<BlockPos, BlockState> ghostBlocks = new HashMap<>();
    public static final Map<BlockPos, BlockState> originalStates = new HashMap<>();
    /**
     * Non-null only while fake survival is on, holding the game mode to return to when it is
     * turned off.
     */
    public static GameType originalGameType = null;
    /**
     * Together with activeGhostBlockState this arms a mode. Both must be non-null for
     * hasActiveGhostBlockCommand, and the commands set or clear them as a pair.
     */
    public static GhostAction activeGhostAction = null;
    public static BlockState activeGhostBlockState = null;
    public static boolean clickDisappearGhostBlocks = false;
    public static boolean placeOnYourselfGhostBlocks = false;

    public static boolean hasActiveGhostBlockCommand() {
        return activeGhostAction != null && activeGhostBlockState != null;
    }

    public static boolean hasGhostBlock(BlockPos pos) {
        return ghostBlocks.containsKey(pos);
    }

    public static boolean hasGhostSignBlock(BlockPos pos) {
        return ghostBlocks.get(pos) != null && ghostBlocks.get(pos).getBlock() instanceof net.minecraft.world.level.block.SignBlock;
    }

    public static boolean restoreGhostBlock(net.minecraft.client.multiplayer.ClientLevel world, BlockPos pos) {
        if (!ghostBlocks.containsKey(pos)) return false;

        // The original is removed along with the ghost. A ghost with no recorded original is
        // restored to air. Flag 3 updates neighbours and notifies the client renderer.
        BlockState originalState = originalStates.remove(pos);
        ghostBlocks.remove(pos);
        world.setBlock(pos, originalState == null ? net.minecraft.world.level.block.Blocks.AIR.defaultBlockState() : originalState, 3);
        return true;
    }

    public static boolean shouldCancelGhostCommandPacket(net.minecraft.network.protocol.Packet<?> packet) {
        // A sign edit on a ghost sign is applied locally and then swallowed, so the server never
        // receives text for a block it does not have.
        if (packet instanceof net.minecraft.network.protocol.game.ServerboundSignUpdatePacket updateSignPacket) {
            if (applyGhostSignUpdate(updateSignPacket)) {
                return true;
            }
        }

        // Right-clicking a ghost sign is kept local even when no mode is armed.
        if (packet instanceof net.minecraft.network.protocol.game.ServerboundUseItemOnPacket interactBlockPacket && hasGhostSignBlock(interactBlockPacket.hitResult().getBlockPos())) {
            return true;
        }

        // With no armed mode, every other packet passes through.
        if (!hasActiveGhostBlockCommand()) return false;

        // While a mode is armed, all block and item use and all attacks and punches are held back,
        // so the click only drives the ghost action.
        return packet instanceof net.minecraft.network.protocol.game.ServerboundUseItemOnPacket
                || packet instanceof net.minecraft.network.protocol.game.ServerboundUseItemPacket
                || packet instanceof net.minecraft.network.protocol.game.ServerboundAttackPacket
                || packet instanceof net.minecraft.network.protocol.game.ServerboundPunchPacket;
    }

    private static boolean applyGhostSignUpdate(net.minecraft.network.protocol.game.ServerboundSignUpdatePacket packet) {
        if (!hasGhostSignBlock(packet.pos())) return false;

        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
        // Once the position holds a ghost sign, every path returns true, so the packet is
        // cancelled even when the text cannot be applied here.
        if (client.level == null || client.player == null) return true;

        net.minecraft.world.level.block.entity.BlockEntity blockEntity = client.level.getBlockEntity(packet.pos());
        if (!(blockEntity instanceof net.minecraft.world.level.block.entity.SignBlockEntity signBlockEntity)) {
            return true;
        }

        java.util.List<net.minecraft.server.network.FilteredText> lines = packet.lines().stream()
                .map(net.minecraft.server.network.FilteredText::passThrough)
                .toList();
        // The local player is made the allowed editor first, because updateSignText only accepts
        // text from that player.
        signBlockEntity.setAllowedPlayerEditor(client.player.getUUID());
        signBlockEntity.updateSignText(client.player, packet.slot(), lines);
        return true;
    }

    @Override
    public void onInitializeClient() {
        GhostblockConfig.load();
        KeybindingManager.registerKeybindings();
        Commands.registerCommands();
        registerWorldChangeListener();
    }

    private boolean wasInWorld = false;

    public void registerWorldChangeListener() {
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            // Being in a world needs both a level and a player.
            boolean inWorld = client.level != null && client.player != null;

            if (inWorld && !wasInWorld) {
                // Just joined world
                GhostblockClient.ghostBlocks.clear();
                GhostblockClient.originalStates.clear();
                GhostblockClient.activeGhostAction = null;
                GhostblockClient.activeGhostBlockState = null;
                GhostblockClient.originalGameType = null;
                GhostCreativeMode.clearState();
            } else if (!inWorld && wasInWorld) {
                // Leaving only resets ghost creative. The maps stay filled until the next join
                // clears them.
                GhostCreativeMode.clearState();
            } else if (inWorld) {
                keepGhostBlocksVisible(client.level);
                GhostCreativeMode.tick(client);
            }

            // wasInWorld is an instance field kept across ticks, so the resets fire only on the
            // join and leave edges.
            wasInWorld = inWorld;
        });
    }

    private static void keepGhostBlocksVisible(net.minecraft.client.multiplayer.ClientLevel world) {
        for (Map.Entry<BlockPos, BlockState> entry : ghostBlocks.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState state = entry.getValue();
            // Block states are shared instances, so reference comparison is enough. Any position
            // overwritten since, for example by a server update, is set back to its ghost state on
            // the next tick.
            if (world.getBlockState(pos) != state) {
                world.setBlock(pos, state, 3);
            }
        }
    }
}
