/*
 * Checks that the list refuses a line whose key is empty or already listed. It also checks that
 * replaceAll drops null and patternless entries, keeps one entry per pattern and lists newest
 * first.
 */
package com.elvera.no_chat_ads.client.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class BlocklistTest {
    private final Blocklist blocklist = new Blocklist();

    @Test
    void aRepeatedOrBlankLineIsRefused() {
        assertNotNull(blocklist.add(Component.literal("Buy 5 gold")));
        // Keys to "buy # gold", the same as the line before, so add must return null.
        assertNull(blocklist.add(Component.literal("buy 64 GOLD")));
        assertNull(blocklist.add(Component.literal("")));
        assertEquals(1, blocklist.size());
    }

    @Test
    void replaceAllSkipsEntriesWithoutPatternAndKeepsTheFirstPlaceOfARepeat() {
        blocklist.replaceAll(Arrays.asList(new BlockedEntry("a", "first", 0), null, new BlockedEntry("", "", 0), new BlockedEntry(null, "", 0),
                new BlockedEntry("c", "c", 0), new BlockedEntry("b", "b", 5), new BlockedEntry("a", "second", 0)));
        // The two "a" entries collapse to the later sample "second", yet "a" keeps its first place
        // before "c"; "b" leads only by its larger addedAt.
        assertEquals(List.of(new BlockedEntry("b", "b", 5), new BlockedEntry("a", "second", 0), new BlockedEntry("c", "c", 0)), blocklist.newestFirst());
    }
}
