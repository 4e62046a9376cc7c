/*
 * Each test starts a separate game through GameRun.play, types a script of launcher commands and
 * checks the printed lines in order with assertPrinted, so the expected pieces read as a
 * transcript of one session. Probes such as block, status, sent and render print the state being
 * checked. Tests that need config/ghostblock.json on disk keep their own game folder. A trailing
 * newline in an expected piece pins it as the end of its printed line.
 */
package net.valrevel.ghostblock;

import static net.valrevel.ghostblock.GameRun.assertPrinted;
import static net.valrevel.ghostblock.GameRun.play;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** One test a job, each typed into its own fresh game. */
class JobsTest {
    @Test
    void startCallsBothEntrypointsAndTheClientEntrypointLoadsTheConfig() throws Exception {
        Path gameDir = Files.createTempDirectory("ghostblock");
        // No join is typed, so the config file and the entrypoint line can only come from
        // start-up, and the key press must not print an error.
        String out = play(gameDir, "key key.ghostblock.place_block down");
        assertPrinted(out, "[launcher] ghostblock: called main net.valrevel.ghostblock.Ghostblock, client net.valrevel.ghostblock.client.GhostblockClient");
        assertTrue(Files.exists(gameDir.resolve("config/ghostblock.json")));
        assertTrue(!out.contains("[error]"), out);
    }

    @Test
    void giveAddsTheItemAndAnswersUnknownIds() throws Exception {
        // The bare path gains the minecraft namespace in both replies, and the newline after x3
        // shows the unknown id added nothing.
        assertPrinted(play("join", "tick", "/ghostblock give stone 3", "/ghostblock give nope", "status"),
                "[chat] Gave 3 of minecraft:stone", "[chat] Item not found: minecraft:nope", "items: 0=minecraft:stone x3\n");
    }

    @Test
    void fakeSurvivalSwitchesTheLocalModeAndBack() throws Exception {
        // While fake survival is on, ghost creative is refused; a second fakesurvival toggles it
        // off and brings back the CREATIVE mode joined in.
        assertPrinted(play("join creative", "tick", "/ghostblock fakesurvival", "status", "/ghostblock creative", "/ghostblock fakesurvival", "status"),
                "[chat] Switched to fake Survival mode!", "mode=SURVIVAL", "[chat] Disable fake survival before using ghost creative.",
                "[chat] Restored original game mode: CREATIVE", "mode=CREATIVE");
    }

    @Test
    void removeAndClearRestoreEveryGhostBlock() throws Exception {
        // Replace mode turns the looked-at block itself into the ghost, while place mode puts
        // glass on top; the use after remove makes dirt again, so replace mode outlives remove and
        // clear is checked on a fresh ghost.
        assertPrinted(play("join", "tick", "/ghostblock place glass", "look 2 63 0 up", "use", "/ghostblock replace dirt", "look 1 63 0 up", "use",
                        "/ghostblock remove", "block 2 64 0", "block 1 63 0", "use", "block 1 63 0", "/ghostblock clear", "block 1 63 0"),
                "Removed all ghost blocks", "[block] minecraft:air", "[block] minecraft:stone", "[block] minecraft:dirt",
                "Removed all ghost blocks", "[block] minecraft:stone");
    }

    @Test
    void clearInventoryRestoresTheSnapshot() throws Exception {
        // The first clearinv has nothing to undo; after one give fills a single slot, clearinv
        // restores that one slot and leaves an empty item list.
        assertPrinted(play("join", "tick", "/ghostblock clearinv", "/ghostblock give stone 2", "/ghostblock clearinv", "status"),
                "[chat] No ghost inventory items to clear.", "[chat] Cleared ghost inventory and restored 1 real inventory slot(s).", "items:\n");
    }

    @Test
    void settingsAreReportedSetSavedAndLoadedAtStart() throws Exception {
        Path gameDir = Files.createTempDirectory("ghostblock");
        // PlaceOnYourself starts false and the set is written into this folder's config file.
        assertPrinted(play(gameDir, "join", "/ghostblock setting PlaceOnYourself", "/ghostblock setting PlaceOnYourself true"),
                "[chat] PlaceOnYourself is false.", "[chat] PlaceOnYourself set to true.");
        assertTrue(Files.readString(gameDir.resolve("config/ghostblock.json")).contains("\"PlaceOnYourself\": true"));
        // The second run reuses the folder, so this true was loaded from the saved file, while the
        // untouched ClickDisappear keeps its default.
        assertPrinted(play(gameDir, "join", "/ghostblock setting PlaceOnYourself", "/ghostblock setting ClickDisappear"),
                "[chat] PlaceOnYourself is true.", "[chat] ClickDisappear is false.");
    }

    @Test
    void placeAndReplaceModesSetGhostBlocksFacingFromTheLook() throws Exception {
        // Turn deltas are scaled by 0.15 (turn 0 300 gives pitch 45 below), so turn 600 0 turns 90
        // degrees and the piston faces east where the earlier furnace faces north. Ghost edits
        // send nothing; the same replace id typed again switches the mode off, and one use then
        // reaches the server.
        assertPrinted(play("join", "tick", "sent", "/ghostblock place furnace", "look 2 63 0 up", "use", "block 2 64 0",
                        "/ghostblock replace piston", "turn 600 0", "look 2 64 0 up", "use", "block 2 64 0", "sent", "/ghostblock replace piston", "use", "sent"),
                "[block] minecraft:furnace[facing=north]", "[chat] Ghost block replace enabled with minecraft:piston",
                "[block] minecraft:piston[facing=east]", "[sent] none", "[chat] Ghost block replace disabled.", "[sent] ServerboundUseItemOnPacket x1");
    }

    @Test
    void thePKeyTogglesTheHeldBlockUnderThePlayer() throws Exception {
        // Three held ticks still leave glass, so one press toggles once; the next press takes the
        // ghost away, and with empty slot 1 selected the press only answers in chat.
        assertPrinted(play("join", "tick", "/ghostblock give glass", "key key.ghostblock.place_block down", "tick 3", "block 0 63 0",
                        "key key.ghostblock.place_block up", "tick", "key key.ghostblock.place_block down", "tick 2", "block 0 63 0",
                        "key key.ghostblock.place_block up", "select 1", "key key.ghostblock.place_block down", "tick"),
                "[block] minecraft:glass", "[block] minecraft:stone", "[chat] You are not holding a block.");
    }

    @Test
    void clickDisappearRestoresAClickedGhostAndASignOnlyWhenSneaking() throws Exception {
        // With ClickDisappear on, using a plain ghost removes it, but a ghost sign opens its
        // editor and stays unless sneak is held.
        assertPrinted(play("join", "tick", "/ghostblock setting ClickDisappear true", "/ghostblock place glass", "look 2 63 0 up", "use",
                        "look 3 63 0 up", "/ghostblock place oak_sign", "use", "/ghostblock place oak_sign",
                        "look 2 64 0 up", "use", "block 2 64 0", "look 3 64 0 up", "use", "block 3 64 0", "key key.sneak down", "use", "block 3 64 0"),
                "[block] minecraft:air", "[screen] sign editor 3 64 0", "[block] minecraft:oak_sign", "[block] minecraft:air");
    }

    @Test
    void serverUpdatesNeverOverwriteAGhostBlock() throws Exception {
        // Both single and multi-block server updates are tried: the glass ghost at 2 64 0 survives
        // each, while 4 64 0 and 5 64 0, holding no ghost, take the dirt.
        assertPrinted(play("join", "tick", "/ghostblock place glass", "look 2 63 0 up", "use", "server block 2 64 0 dirt", "block 2 64 0",
                        "server blocks dirt 4 64 0 2 64 0", "block 4 64 0", "block 2 64 0", "server block 5 64 0 dirt", "block 5 64 0"),
                "[block] minecraft:glass", "[block] minecraft:dirt", "[block] minecraft:glass", "[block] minecraft:dirt");
    }

    @Test
    void joiningDropsGhostStateAndLeavingEndsGhostCreative() throws Exception {
        // After leave and join, fake survival is accepted, so ghost creative ended; the key-press
        // ghost at 0 63 0 is gone and place mode no longer places. The last creative succeeds, so
        // the second leave dropped fake survival too.
        assertPrinted(play("join", "tick", "/ghostblock give glass", "key key.ghostblock.place_block down", "tick", "key key.ghostblock.place_block up",
                        "/ghostblock place dirt", "/ghostblock creative", "leave", "tick", "join", "/ghostblock fakesurvival", "tick 2", "block 0 63 0",
                        "look 2 63 0 up", "use", "block 2 64 0", "leave", "tick", "join", "tick", "/ghostblock creative"),
                "[chat] Ghost creative enabled.", "[chat] Switched to fake Survival mode!", "[block] minecraft:stone", "[block] minecraft:air",
                "[chat] Ghost creative enabled.");
    }

    @Test
    void itemAndBlockIdsAreSuggestedInAFormTheArgumentReads() throws Exception {
        // Ids come back as bare paths in order, only oak_sign fits oak, and running that text
        // shows the string argument reads it.
        assertPrinted(play("join", "suggest /ghostblock give ", "suggest /ghostblock place oak", "/ghostblock place oak_sign"),
                "[suggest] air, dirt, furnace, glass, lava_bucket, light, oak_sign, piston, short_grass, stick, stone, structure_void, water_bucket\n",
                "[suggest] oak_sign\n", "[chat] Ghost block place enabled with minecraft:oak_sign.");
    }

    @Test
    void ghostCreativeDrawsTheRealPlayerAndHidesTheHandOnceDead() throws Exception {
        // Both renders keep the marker as camera and draw the real player; only after die is the
        // hand hidden.
        assertPrinted(play("join", "tick", "/ghostblock creative", "tick", "look 0 63 2 up", "render", "die", "tick", "look 0 63 2 up", "render"),
                "[render] camera=marker hud=player hand=drawn outline=drawn entities=player",
                "[render] camera=marker hud=player hand=hidden outline=drawn entities=player");
    }

    @Test
    void ghostCreativeFliesTheCameraEditsGhostsAndWithholdsActionPackets() throws Exception {
        // Pick item with empty slot 2 selected puts the targeted stone there, and a held attack
        // keeps breaking, clearing 0 63 3. Thirteen ticks follow the first sent (1 + 1 + 6 + 4 +
        // 1), and the last sent lists exactly thirteen movement packets and nothing else.
        assertPrinted(play("join", "tick", "/ghostblock give glass", "/ghostblock give water_bucket", "sent", "/ghostblock creative",
                        "turn 0 300", "tick", "status", "select 2", "key key.pickItem down", "tick", "key key.pickItem up", "select 0",
                        "attack", "block 0 63 2", "key key.attack down", "tick 6", "key key.attack up", "block 0 63 3",
                        "look 3 63 0 up", "use", "block 3 64 0", "tick 4", "select 1", "look 4 63 0 up", "use", "block 4 64 0",
                        "key key.forward down", "tick", "status", "sent"),
                "camera=marker 0.50 65.62 0.50 yaw=0.0 pitch=45.0 target=0 63 2 up", "[block] minecraft:air", "[block] minecraft:air",
                "[block] minecraft:glass", "[block] minecraft:water", "camera=marker 0.50 65.62 1.15",
                "2=minecraft:stone x1", "[sent] ServerboundMovePlayerPacket x13\n");
    }

    @Test
    void aGhostSignIsEditedLocallyFromAnyDistance() throws Exception {
        // From nine blocks south, looking at the south side of the north-facing sign opens its
        // back; the edit lands in the ghost and nothing is sent.
        assertPrinted(play("join", "tick", "/ghostblock place oak_sign", "look 3 63 0 up", "use", "/ghostblock place oak_sign",
                        "tp 3.5 64 9.5", "look 3 64 0 south", "sent", "use", "edit a|b|c|d", "block 3 64 0", "sent"),
                "[screen] sign editor 3 64 0 back", "[block] minecraft:oak_sign[facing=north] front=||| back=a|b|c|d", "[sent] none");
    }
}
