/*
 * Each test checks one rule behind the jobs, mostly by typing a script into a fresh game through
 * GameRun.play and matching the printed lines in order. Edge cases are pushed through the
 * commands: bad ids and amounts, repeated toggles, held keys, rejoining and a broken or unwritable
 * config file. The last three tests build a Minecraft in-process and call GhostblockClient and
 * GhostCreativeMode directly, so they share static mod state within one JVM rather than a separate
 * game.
 */
package net.valrevel.ghostblock;

import static net.valrevel.ghostblock.GameRun.assertPrinted;
import static net.valrevel.ghostblock.GameRun.play;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.valrevel.ghostblock.client.GhostblockClient;
import net.valrevel.ghostblock.client.ghost.GhostCreativeMode;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, typed into fresh games. */
class RulesTest {
    @Test
    void commandsReadIdsAndAmountsAndToggleModes() throws Exception {
        // Unquoted minecraft:glass stops at the colon and fails on trailing data, the quoted form
        // works, a missing amount gives 1, -1 is rejected, and 0 is accepted yet adds nothing, as
        // status shows. A different replace id switches blocks instead of toggling off, and
        // replacing with air empties 1 63 0.
        assertPrinted(play("join", "tick", "/ghostblock give \"minecraft:glass\"", "/ghostblock give minecraft:glass", "/ghostblock give stone",
                        "/ghostblock give stone -1", "/ghostblock give stone 0", "status", "/ghostblock place nope", "/ghostblock place stone",
                        "/ghostblock replace stone", "/ghostblock replace air", "look 1 63 0 up", "use", "block 1 63 0"),
                "[chat] Gave 1 of minecraft:glass", "[error] Expected whitespace", "[chat] Gave 1 of minecraft:stone",
                "[error] Integer must not be less than 0", "[chat] Gave 0 of minecraft:stone", "items: 0=minecraft:glass x1 1=minecraft:stone x1\n",
                "[chat] Block not found: minecraft:nope", "place enabled", "replace enabled with minecraft:stone",
                "replace enabled with minecraft:air", "[block] minecraft:air");
    }

    @Test
    void placementFindsAFreeSpotAvoidsThePlayerAndFacesFromTheLook() throws Exception {
        // Clicking down from the glass aims at occupied stone, so nothing is placed; the light at
        // 3 64 0 is replaced in place. The player's own spot stays air until PlaceOnYourself is
        // set. Turn 0 600 gives pitch 90, so the piston faces up.
        assertPrinted(play("join", "tick", "/ghostblock place glass", "look 2 63 0 up", "use", "look 2 64 0 down", "use", "block 2 63 0",
                        "server block 3 64 0 light", "look 3 64 0 up", "use", "block 3 64 0", "look 0 63 0 up", "use", "block 0 64 0",
                        "/ghostblock setting PlaceOnYourself true", "use", "block 0 64 0", "/ghostblock place piston", "turn 0 600",
                        "look 4 63 0 up", "use", "block 4 64 0", "/ghostblock replace oak_sign", "look 5 63 0 east", "use", "block 5 63 0"),
                "[block] minecraft:stone", "[block] minecraft:glass", "[block] minecraft:air", "[block] minecraft:glass",
                "[block] minecraft:piston[facing=up]", "[block] minecraft:oak_sign[facing=east]");
    }

    @Test
    void aHeldUseKeyPlacesAgainOnlyAfterAReleaseAndTheCooldown() throws Exception {
        // Holding use places once; after a release, the new press waits out a cooldown, so 7 64 0
        // is still air one tick later and glass the next. Five more held ticks leave 8 64 0 air.
        assertPrinted(play("join", "tick", "/ghostblock place glass", "look 6 63 0 up", "key key.use down", "tick", "look 7 63 0 up", "tick",
                        "key key.use up", "tick", "key key.use down", "tick", "block 7 64 0", "tick", "block 6 64 0", "block 7 64 0",
                        "look 8 63 0 up", "tick 5", "block 8 64 0"),
                "[block] minecraft:air", "[block] minecraft:glass", "[block] minecraft:glass", "[block] minecraft:air");
    }

    @Test
    void theInventorySnapshotIsTakenOnceAndKeptWhileGhostCreativeOrChanges() throws Exception {
        // Slots 0 and 3 differ from the snapshot, so two are restored and the selected slot
        // returns to 0. While ghost creative stays on the snapshot survives clearinv, which is why
        // a second clear reports 0 restored rather than nothing to clear.
        assertPrinted(play("join", "tick", "/ghostblock give stone", "select 3", "/ghostblock give glass", "/ghostblock clearinv", "status",
                        "/ghostblock creative", "/ghostblock creative", "/ghostblock clearinv", "/ghostblock creative", "/ghostblock give stone",
                        "/ghostblock clearinv", "/ghostblock clearinv", "/ghostblock give dirt", "/ghostblock creative", "/ghostblock clearinv"),
                "restored 2 real inventory slot(s).", "slot=0 items:\n", "No ghost inventory items to clear.", "restored 1 real",
                "restored 0 real", "Ghost creative disabled.", "restored 1 real");
    }

    @Test
    void ghostCreativeRefusesFakeSurvivalAndRestoresBothGameModes() throws Exception {
        // Fake survival is refused while ghost creative is on; ending ghost creative restores
        // ADVENTURE, the mode before it.
        assertPrinted(play("join adventure", "tick", "/ghostblock fakesurvival", "/ghostblock fakesurvival", "/ghostblock creative",
                        "/ghostblock fakesurvival", "status", "/ghostblock creative", "status"),
                "[chat] Disable ghost creative before using fake survival.", "mode=CREATIVE previous=ADVENTURE",
                "mode=ADVENTURE previous=SURVIVAL");
    }

    @Test
    void removeWritesBackOnlyGhostsStillShownYetForgetsThemAll() throws Exception {
        // After rejoining the spot reads air, remove leaves it air rather than writing back, and
        // the later dirt lands, so no ghost holds 2 64 0.
        assertPrinted(play("join", "tick", "server block 2 64 0 dirt", "/ghostblock replace glass", "look 2 64 0 up", "use", "leave", "join",
                        "/ghostblock remove", "block 2 64 0", "server block 2 64 0 dirt", "block 2 64 0"),
                "[block] minecraft:air", "[block] minecraft:dirt");
    }

    @Test
    void modesAndGhostSignsWithholdTheirPackets() throws Exception {
        // With place mode off, the same use and attack reach the server as one packet each; the
        // last sent shows using the ghost sign after a rejoin sends nothing.
        assertPrinted(play("join", "tick", "sent", "/ghostblock place stone", "use", "attack", "sent", "/ghostblock place stone", "use", "attack",
                        "sent", "/ghostblock place oak_sign", "look 3 63 0 up", "use", "/ghostblock place oak_sign", "leave", "join",
                        "look 3 64 0 up", "use", "sent"),
                "[sent] none", "[sent] ServerboundUseItemPacket x1, ServerboundPunchPacket x1\n", "[sent] none");
    }

    @Test
    void aBadConfigFileIsOverwrittenOnlyWhenEmptyAndAFailedSaveIsReported() throws Exception {
        Path gameDir = Files.createTempDirectory("ghostblock"), config = gameDir.resolve("config/ghostblock.json");
        Files.createDirectories(config.getParent());
        // An empty file is replaced by the defaults at start-up.
        Files.writeString(config, "");
        play(gameDir);
        assertPrinted(Files.readString(config), "\"ClickDisappear\": false");
        // A malformed file is left byte for byte as it was, and defaults are used instead.
        Files.writeString(config, "{\"ClickDisappear\": tru");
        assertPrinted(play(gameDir, "join", "/ghostblock setting ClickDisappear"), "[chat] ClickDisappear is false.");
        assertEquals("{\"ClickDisappear\": tru", Files.readString(config));
        Files.delete(config);
        // A directory at the config path makes saving fail; the chat says so, yet the new value
        // still holds for the session.
        Files.createDirectory(config);
        assertPrinted(play(gameDir, "join", "/ghostblock setting ClickDisappear true", "/ghostblock setting ClickDisappear"),
                "[chat] ClickDisappear set to true, but saving ghostblock.json failed.", "[chat] ClickDisappear is true.");
    }

    @Test
    void theGhostCameraCancelsOppositeKeysCapsDiagonalsAndPicksOncePerPress() throws Exception {
        // Forward and back cancel, leaving 0.50 0.50. Forward with right moves 0.46 on each axis,
        // about 0.65 in all, the same as one key; sprint moves 1.35 a tick. A pick held over ticks
        // fills slot 0 once and slot 1 stays empty, and the second attack with no tick between
        // leaves 1 63 3 stone.
        assertPrinted(play("join", "tick", "/ghostblock creative", "key key.forward down", "key key.back down", "tick", "status",
                        "key key.back up", "key key.right down", "tick", "status", "key key.right up", "key key.sprint down", "tick", "status",
                        "key key.sprint up", "key key.forward up", "turn 0 300", "tick", "key key.pickItem down", "tick", "select 1", "tick", "status",
                        "attack", "look 1 63 3 up", "attack", "block 1 63 3"),
                "camera=marker 0.50 65.62 0.50", "camera=marker 0.04 65.62 0.96", "camera=marker 0.04 65.62 2.31",
                "target=0 63 3 up slot=1 items: 0=minecraft:stone x1\n", "[block] minecraft:stone");
    }

    // No typed input reaches the next rules (a server update never lands on a ghost, the stand-in's
    // inventory only changes through the mod, no stand-in block reads the vertical look), so they
    // call the mod's classes directly.
    @Test
    void ghostBlocksAreReappliedEveryTick() {
        Minecraft client = new Minecraft();
        new GhostblockClient().registerWorldChangeListener();
        client.join(GameType.SURVIVAL);
        client.tick();
        BlockPos pos = new BlockPos(2, 64, 0);
        // Putting the state in the map alone does not touch the level; only the tick that follows
        // writes it there.
        GhostblockClient.ghostBlocks.put(pos, Blocks.GLASS.defaultBlockState());
        client.tick();
        assertEquals(Blocks.GLASS.defaultBlockState(), client.level.getBlockState(pos));
    }

    @Test
    void theInventorySnapshotComparesItemsButNotCounts() {
        Minecraft client = new Minecraft();
        client.join(GameType.SURVIVAL);
        Inventory inventory = client.player.getInventory();
        inventory.setItem(0, new ItemStack(Items.STONE, 3));
        // The snapshot holds stone in slot 0; the count then grows and dirt appears in slot 1.
        GhostCreativeMode.ensureGhostInventorySnapshot(inventory);
        inventory.setItem(0, new ItemStack(Items.STONE, 5));
        inventory.setItem(1, new ItemStack(Items.DIRT));
        // Only slot 1 changed item, so one slot is restored, and slot 0 keeps its new count of 5
        // instead of the snapshot's 3.
        assertEquals(1, GhostCreativeMode.clearGhostInventory(client));
        assertEquals(5, inventory.getItem(0).getCount());
    }

    @Test
    void placementCountsPitchZeroAsLookingUp() throws Exception {
        Minecraft client = new Minecraft();
        client.join(GameType.SURVIVAL);
        // The nested context class is private, so it is reached by reflection.
        Constructor<?> context = Class.forName("net.valrevel.ghostblock.client.input.KeybindingManager$GhostPlacementContext")
                .getDeclaredConstructor(Player.class, InteractionHand.class, ItemStack.class, BlockHitResult.class);
        context.setAccessible(true);
        BlockHitResult hit = new BlockHitResult(Direction.UP, new BlockPos(0, 63, 0), false);
        // A freshly joined player has pitch 0, and the context must still report UP.
        assertEquals(Direction.UP, ((BlockPlaceContext) context.newInstance(client.player, InteractionHand.MAIN_HAND, ItemStack.EMPTY, hit))
                .getNearestLookingVerticalDirection());
    }
}
