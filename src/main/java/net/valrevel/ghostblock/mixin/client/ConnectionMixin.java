package net.valrevel.ghostblock.mixin.client;

import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.valrevel.ghostblock.client.GhostblockClient;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Connection.class)
public class ConnectionMixin {

    /**
     * The ghost-sign check runs first because it applies the edit locally, and ghost creative
     * withholds sign updates as well.
     */
    @Inject(method = "send(Lnet/minecraft/network/protocol/Packet;)V", at = @At("HEAD"), cancellable = true)
    private void ghostblock$withholdGhostPackets(Packet<?> packet, CallbackInfo ci) {
        if (GhostblockClient.shouldCancelGhostCommandPacket(packet) || GhostCreativeMode.shouldCancelPacket(packet)) {
            ci.cancel();
        }
    }
}
