// Stand-in for Minecraft's MultiPlayerGameMode: the local game mode, and clicks turned into packets.
// Block and use callbacks run first; only when they pass does the vanilla part send its packet.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ServerboundPlayerActionPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemOnPacket;
import net.minecraft.network.protocol.game.ServerboundUseItemPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;
    private GameType localPlayerMode, previousLocalPlayerMode;

    public MultiPlayerGameMode(Minecraft minecraft, GameType mode) {
        this.minecraft = minecraft;
        this.localPlayerMode = mode;
    }

    public GameType getPlayerMode() { return localPlayerMode; }
    public GameType getPreviousPlayerMode() { return previousLocalPlayerMode; }

    public void setLocalMode(GameType mode) {
        if (mode != localPlayerMode) previousLocalPlayerMode = localPlayerMode;
        localPlayerMode = mode;
    }

    public void setLocalMode(GameType mode, GameType previousMode) {
        localPlayerMode = mode;
        previousLocalPlayerMode = previousMode;
    }

    public void startDestroyBlock(BlockPos pos, Direction face) {
        LocalPlayer player = minecraft.player;
        if (AttackBlockCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, pos, face) != InteractionResult.PASS) return;
        player.connection.send(new ServerboundPlayerActionPacket(pos, face));
    }

    /**
     * One packet is sent for every call here, while Minecraft tracks breaking progress and sends
     * nothing on most ticks between the start and the finish.
     */
    public void continueDestroyBlock(BlockPos pos, Direction face) {
        minecraft.player.connection.send(new ServerboundPlayerActionPacket(pos, face));
    }

    public InteractionResult useItemOn(LocalPlayer player, InteractionHand hand, BlockHitResult hitResult) {
        InteractionResult result = UseBlockCallback.EVENT.invoker().interact(player, player.level(), hand, hitResult);
        if (result == InteractionResult.PASS) player.connection.send(new ServerboundUseItemOnPacket(hand, hitResult));
        return result;
    }

    /**
     * No UseItemCallback is fired here, while Fabric API fires it before Minecraft sends this
     * packet.
     */
    public void useItem(LocalPlayer player, InteractionHand hand) { player.connection.send(new ServerboundUseItemPacket(hand)); }
}
