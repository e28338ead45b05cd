/*
 * Opens the blocked-lines screen with key 296 (F7) and checks its printed layout: rows newest
 * first, and a click that selects a row and enables Unblock. Unblocking must drop the row, rewrite
 * the saved file and let matching chat through again, down to the empty-list text. With the chat
 * already open, key 296 must not switch screens.
 */
package com.elvera.no_chat_ads.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvera.no_chat_ads.Game;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlocklistScreenTest {
    @TempDir
    Path game;

    @Test
    void f7OpensTheListOnlyWhenNoScreenIsOpen() throws Exception {
        assertTrue(Game.play(game, "key 296").contains("[SCREEN] Blocked Chat Lines"));
        // With a screen open the key goes to that screen and not to the key mappings, so the last
        // print must still be the chat.
        assertTrue(Game.lastScreen(Game.play(game, "key 84", "key 296")).startsWith("[SCREEN] Chat\n"));
    }

    @Test
    void unblockRemovesTheSelectedRowAndSavesTheList() throws Exception {
        Path file = Game.save(game, """
                {"entries": [{"pattern": "newer", "sample": "Newer", "addedAt": 2}, {"pattern": "older", "sample": "Older", "addedAt": 1}]}""");
        // Trace: F7 prints screen 1; the click at y=50 selects Older (row y 49 to 64) for screen
        // 2; Unblock gives screen 3; "older" then reaches the chat. The click at y=34 selects
        // Newer for screen 4, Unblock gives screen 5, and the last click gives screen 6.
        String[] screens = Game.play(game, "key 296", "click 60 50", "click 60 215", "game older", "click 60 34", "click 60 215", "click 200 215")
                .split("\\[SCREEN] Blocked Chat Lines\n");
        // Splitting on the heading leaves screens[0] as what printed before F7, so screens[1] is
        // the first print of the list.
        assertTrue(screens[1].contains("""
                    text "2 blocked" at 133,18
                  list [0,33 320x174]
                  row [50,33 220x16]
                    text "Newer" at 55,35
                  row [50,49 220x16]
                    text "Older" at 55,51
                  button "Unblock" inactive [6,213 150x20]
                """));
        assertTrue(screens[2].contains("row selected [50,49 220x16]") && screens[2].contains("button \"Unblock\" [6,213"));
        assertTrue(screens[3].contains("text \"1 blocked\"") && !screens[3].contains("Older") && screens[3].contains("\"Unblock\" inactive"));
        assertFalse(Files.readString(file).contains("older"));
        // The chat line for "older" ends screens[3], so after its unblock that line must show
        // again.
        assertTrue(screens[3].endsWith("[CHAT] older\n"));
        assertTrue(screens[6].contains("text \"Nothing is blocked.\"") && !screens[6].contains("row"));
        assertEquals(7, screens.length);
    }
}
