/*
 * Boots the loader in a temporary folder and checks how the list file is read and written. Entries
 * must be saved newest first by addedAt and load back in that order. Entries without a non-empty
 * string pattern must be skipped, and an object with no entries array must load as an empty list
 * and keep the file. A root that is not an object must empty the list and be renamed with .broken.
 */
package com.elvera.no_chat_ads.client.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elvera.no_chat_ads.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlocklistStorageTest {
    @TempDir
    Path game;

    private final Blocklist blocklist = new Blocklist();

    @BeforeEach
    void startLoader() throws Exception {
        // Each test gets a fresh folder, so the file that Game.save writes is the one
        // BlocklistStorage.file() is expected to name.
        FabricLoader.boot(game);
    }

    @Test
    void savedEntriesLoadAgainNewestFirst() throws Exception {
        BlockedEntry older = new BlockedEntry("old", "Old!", 1);
        BlockedEntry newer = new BlockedEntry("new", "New!", 2);
        blocklist.replaceAll(List.of(older, newer));
        BlocklistStorage.save(blocklist);
        String saved = Files.readString(BlocklistStorage.file());
        assertTrue(saved.indexOf("\"new\"") < saved.indexOf("\"old\""));
        Blocklist loaded = new Blocklist();
        BlocklistStorage.load(loaded);
        assertEquals(List.of(newer, older), loaded.newestFirst());
    }

    @Test
    void entriesWithoutAUsablePatternAreSkippedAndNoArrayIsAnEmptyList() throws Exception {
        Game.save(game, "{\"entries\": [{\"pattern\": \"\"}, {\"sample\": \"x\"}, {\"pattern\": [1]}, 7, {\"pattern\": \"ok\"}]}");
        BlocklistStorage.load(blocklist);
        // Only the last entry survives; its missing sample and addedAt are expected as the pattern
        // itself and 0.
        assertEquals(List.of(new BlockedEntry("ok", "ok", 0)), blocklist.newestFirst());
        Game.save(game, "{\"version\": 1}");
        BlocklistStorage.load(blocklist);
        assertTrue(blocklist.isEmpty() && Files.exists(BlocklistStorage.file()));
    }

    @Test
    void aRootThatIsNotAnObjectIsMovedAside() throws Exception {
        Game.save(game, "[]");
        // An entry is added first, so the test shows that a broken root clears what the list held
        // rather than leaving it.
        blocklist.add(Component.literal("Buy gold"));
        BlocklistStorage.load(blocklist);
        assertTrue(blocklist.isEmpty() && Files.exists(game.resolve("config/no_chat_ads.json.broken")));
    }
}
