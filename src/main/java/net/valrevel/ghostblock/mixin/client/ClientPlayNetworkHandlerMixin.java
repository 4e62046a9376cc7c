package net.valrevel.ghostblock.mixin.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundSectionBlocksUpdatePacket;
import net.valrevel.ghostblock.client.GhostblockClient;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public class ClientPlayNetworkHandlerMixin {

    @Inject(method = "handleBlockUpdate", at = @At("HEAD"), cancellable = true)
    private void ghostblock$keepGhostBlockFromSingleServerUpdate(ClientboundBlockUpdatePacket packet, CallbackInfo ci) {
        // Dropping the packet before vanilla applies it keeps a ghost block at this position from
        // being overwritten by the server's state.
        if (GhostblockClient.hasGhostBlock(packet.getPos())) {
            ci.cancel();
        }
    }

    @Inject(method = "handleChunkBlocksUpdate", at = @At("HEAD"), cancellable = true)
    private void ghostblock$keepGhostBlocksFromChunkServerUpdate(ClientboundSectionBlocksUpdatePacket packet, CallbackInfo ci) {
        // A one-element array lets the lambda set the flag. If any position in the batch holds a
        // ghost block, the packet is dropped and its other positions are applied here instead.
        boolean[] touchesGhostBlock = {false};
        packet.runUpdates((pos, state) -> {
            if (GhostblockClient.hasGhostBlock(pos)) {
                touchesGhostBlock[0] = true;
            }
        });

        if (touchesGhostBlock[0]) {
            // Queued on the client thread, where vanilla applies block updates too.
            Minecraft.getInstance().execute(() -> packet.runUpdates((pos, state) -> {
                if (!GhostblockClient.hasGhostBlock(pos)) {
                    Minecraft.getInstance().level.setServerVerifiedBlockState(pos, state, 19);
                }
            }));
            ci.cancel();
        }
    }
}
