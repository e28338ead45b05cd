/*
 * Types key and click commands into the open chat screen. Alt plus right click on a shown line
 * must block its pattern, remove every matching line, print a feedback line and save the pattern.
 * Clicks with nothing new to block must say so, and clicks that are not Alt plus right click must
 * reach the chat screen.
 */
package com.elvera.no_chat_ads.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvera.no_chat_ads.Game;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlockChatLineTest {
    /**
     * Arguments are x, y, mouse button and modifier mask; y=196 is the bottom shown row, where the
     * newest line sits.
     */
    private static final String ALT_RIGHT_CLICK_ROW_0 = "click 20 196 1 4";

    @TempDir
    Path game;

    @Test
    void altRightClickBlocksTheLineAndRemovesEveryMatchingOne() throws Exception {
        // Key 84 opens the chat. Both "Win 5" and "WIN 80 diamonds" key to "win # diamonds", so
        // one click on the newest removes both and leaves Welcome above the feedback.
        String printed = Game.play(game, "game Win 5 diamonds", "game Welcome", "game WIN 80 diamonds", "key 84", ALT_RIGHT_CLICK_ROW_0);
        assertEquals("""
                [SCREEN] Chat
                  line y=196 "Line blocked; 1 pattern(s) are hidden now."
                  line y=187 "Welcome"
                """, Game.lastScreen(printed));
        assertTrue(Files.readString(game.resolve("config/no_chat_ads.json")).contains("\"pattern\": \"win # diamonds\""));
        // No click in this test may fall through to the chat screen's own handling.
        assertFalse(printed.contains("[CHAT SCREEN]"));
    }

    @Test
    void clicksWithNothingNewToBlockSaySoOrAreLeftToTheChatScreen() throws Exception {
        String printed = Game.play(game, "game Hello", "key 84", ALT_RIGHT_CLICK_ROW_0,
                // blocks the feedback line, so the next feedback line is already blocked
                ALT_RIGHT_CLICK_ROW_0, ALT_RIGHT_CLICK_ROW_0,
                "game {\"text\":\"\"}", ALT_RIGHT_CLICK_ROW_0,
                // above the shown lines, without Alt, with the left button
                "click 20 100 1 4", "click 20 196 1 0", "click 20 196 0 4");
        // Trace: the first click blocks "Hello" (1 pattern), the second blocks that feedback line
        // (2), the third hits an already blocked feedback line, and the empty text line has
        // nothing to block.
        assertEquals("""
                [SCREEN] Chat
                  line y=196 "That line has nothing to block."
                  line y=187 ""
                  line y=178 "That line is already blocked."
                  line y=169 "Line blocked; 2 pattern(s) are hidden now."
                """, Game.lastScreen(printed));
        // With limit -1 the trailing empty piece is kept, so pieces minus one counts every
        // occurrence: the three clicks left to the chat screen.
        assertEquals(3, printed.split("\\[CHAT SCREEN]", -1).length - 1);
        assertTrue(Files.readString(game.resolve("config/no_chat_ads.json")).contains("\"pattern\": \"line blocked; # pattern(s) are hidden now.\""));
    }
}
