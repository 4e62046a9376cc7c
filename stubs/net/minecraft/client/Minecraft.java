// Stand-in for Minecraft's client: the world, the player, the camera and what a tick or click does.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ServerboundPunchPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    public final Gui gui = new Gui();
    public final Connection connection = new Connection();
    public final MouseHandler mouseHandler = new MouseHandler(this);
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public final LevelRenderer levelRenderer = new LevelRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    public HitResult hitResult;
    public Screen screen;
    private Entity cameraEntity;

    public Minecraft() {
        instance = this;
        // Loading Items registers every block and item, as the game's bootstrap does
        Items.AIR.asItem();
    }

    public static Minecraft getInstance() { return instance; }

    // The stand-in has one thread, so a task queued for the client thread runs at once
    public void execute(Runnable task) { task.run(); }

    public Entity getCameraEntity() { return cameraEntity; }
    public void setCameraEntity(Entity entity) { cameraEntity = entity; }
    // Ticks are whole steps here, so a frame always sits on the latest tick
    public DeltaTracker getDeltaTracker() { return runsNormally -> 1.0F; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) System.out.println("[screen] " + screen);
    }

    // A stone floor at y=63 for x and z in -8..8, the player standing on it
    public void join(GameType mode) {
        level = new ClientLevel();
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState(), 3);
        }
        player = new LocalPlayer(this, level, new ClientPacketListener(this, connection));
        player.setPos(0.5, 64.0, 0.5);
        level.addEntity(player);
        gameMode = new MultiPlayerGameMode(this, mode);
        cameraEntity = player;
        hitResult = null;
        screen = null;
    }

    public void leave() {
        level = null;
        player = null;
        gameMode = null;
        cameraEntity = null;
        hitResult = null;
        screen = null;
    }

    public void tick() {
        if (level != null) {
            continueAttack(screen == null && options.keyAttack.isDown());
            player.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    // The crosshair's block when there is one to hit, else null
    private BlockHitResult targetedSolidBlock() {
        return hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK && !level.getBlockState(hit.getBlockPos()).isAir() ? hit : null;
    }

    private void continueAttack(boolean leftClick) {
        BlockHitResult hit = targetedSolidBlock();
        if (leftClick && hit != null) gameMode.continueDestroyBlock(hit.getBlockPos(), hit.getDirection());
    }

    /**
     * Unlike Minecraft, an entity under the crosshair is never attacked here: only a non-air block
     * hit starts breaking, and any other hit, or none, sends a punch packet.
     */
    public void startAttack() {
        BlockHitResult hit = targetedSolidBlock();
        if (hit != null) {
            gameMode.startDestroyBlock(hit.getBlockPos(), hit.getDirection());
        } else {
            player.connection.send(new ServerboundPunchPacket());
        }
    }

    /**
     * Only the main hand is tried here, while Minecraft also handles entity hits and tries each
     * hand in turn.
     */
    public void startUseItem() {
        if (hitResult instanceof BlockHitResult hit && hit.getType() == HitResult.Type.BLOCK) {
            gameMode.useItemOn(player, InteractionHand.MAIN_HAND, hit);
        } else {
            gameMode.useItem(player, InteractionHand.MAIN_HAND);
        }
    }
}
