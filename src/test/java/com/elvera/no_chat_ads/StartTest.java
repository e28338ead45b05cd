/*
 * Starts the game in a temporary folder through Game, with a saved list of two patterns, and
 * checks its printed output. Both entrypoints must report, and blocked game and player chat lines
 * must be dropped while other chat and the action bar still print. An unreadable list file must be
 * renamed with a .broken suffix so the game starts with no patterns, and a data-generation run
 * must report one empty pack.
 */
package com.elvera.no_chat_ads;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    /**
     * The patterns are in keyed form, lower case with a digit run as #, so "shop77.com" must match
     * "shop#.com".
     */
    private static final String TWO_ENTRIES = """
            {"entries": [{"pattern": "buy gold at shop#.com", "addedAt": 2}, {"pattern": "free ranks", "addedAt": 1}]}""";

    @TempDir
    Path game;

    @Test
    void startRunsBothEntrypointsWithTheSavedList() throws Exception {
        Game.save(game, TWO_ENTRIES);
        String printed = Game.play(game);
        assertTrue(printed.contains("no_chat_ads initialized"));
        assertTrue(printed.contains("no_chat_ads client initialized with 2 blocked pattern(s)"));
    }

    @Test
    void blockedServerMessagesNeverReachTheChatButTheActionBarIsNotFiltered() throws Exception {
        Game.save(game, TWO_ENTRIES);
        // The first line differs from its pattern by a sender tag, a colour code, case and a
        // double space, yet must be blocked; the overlay line matches too but must still print.
        String printed = Game.play(game, "game <Bob> §cBuy GOLD  at shop77.com", "game Welcome", "overlay buy gold at shop1.com");
        assertFalse(printed.contains("[CHAT] <Bob>"));
        assertTrue(printed.contains("[CHAT] Welcome"));
        assertTrue(printed.contains("[ACTION BAR] buy gold at shop1.com"));
    }

    @Test
    void blockedPlayerChatIsDropped() throws Exception {
        Game.save(game, TWO_ENTRIES);
        String printed = Game.play(game, "chat Steve Buy gold at shop2.com", "chat Steve hi");
        assertFalse(printed.contains("shop2"));
        assertTrue(printed.contains("[CHAT] <Steve> hi"));
    }

    @Test
    void anUnreadableListIsMovedAsideAndTheGameStartsWithNone() throws Exception {
        Path file = Game.save(game, "{broken");
        String printed = Game.play(game, "game buy gold at shop1.com");
        assertTrue(printed.contains("client initialized with 0 blocked pattern(s)"));
        assertTrue(printed.contains("[CHAT] buy gold at shop1.com"));
        assertFalse(Files.exists(file));
        assertTrue(Files.exists(game.resolve("config/no_chat_ads.json.broken")));
    }

    @Test
    void dataGenerationCreatesOneEmptyPack() throws Exception {
        // Passing true makes the loader also call the fabric-datagen entrypoints after main and
        // client.
        assertTrue(Game.run(game, true).contains("NoChatAdsDataGenerator created 1 empty pack(s)"));
    }
}
