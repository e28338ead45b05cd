package com.elvera.no_chat_ads.client.filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;

/**
 * The in-memory set of blocked patterns. All access is synchronized.
 * Iteration order is insertion order, so {@link #newestFirst()} sorts on the
 * fly.
 */
public final class Blocklist {
    /**
     * Keyed by normalised pattern, so each pattern has at most one entry. A repeated add is
     * refused rather than refreshing the timestamp.
     */
    private final Map<String, BlockedEntry> entries = new LinkedHashMap<>();

    public synchronized boolean isBlocked(Component message) {
        if (this.entries.isEmpty()) {
            // Skip normalising when nothing is blocked.
            return false;
        }

        String pattern = ChatNormalizer.normalize(message);
        // The empty check mirrors add, which never stores an empty key, so unblockable lines can
        // never match.
        return !pattern.isEmpty() && this.entries.containsKey(pattern);
    }

    /** @return the newly created entry, or {@code null} if the line is blank or already blocked */
    public synchronized BlockedEntry add(Component message) {
        String pattern = ChatNormalizer.normalize(message);
        if (pattern.isEmpty() || this.entries.containsKey(pattern)) {
            return null;
        }

        BlockedEntry entry = new BlockedEntry(pattern, ChatNormalizer.sample(message), System.currentTimeMillis());
        this.entries.put(pattern, entry);
        return entry;
    }

    public synchronized boolean remove(String pattern) {
        return this.entries.remove(pattern) != null;
    }

    /** Snapshot of all entries, newest first. */
    public synchronized List<BlockedEntry> newestFirst() {
        List<BlockedEntry> snapshot = new ArrayList<>(this.entries.values());
        // List.sort is stable, so entries with equal timestamps keep insertion order. This applies
        // to loaded entries that all default to 0.
        snapshot.sort((a, b) -> Long.compare(b.addedAt(), a.addedAt()));
        return snapshot;
    }

    public synchronized int size() {
        return this.entries.size();
    }

    public synchronized boolean isEmpty() {
        return this.entries.isEmpty();
    }

    /** Replaces the whole content; used by {@link BlocklistStorage} on load. */
    public synchronized void replaceAll(Collection<BlockedEntry> loaded) {
        this.entries.clear();
        for (BlockedEntry entry : loaded) {
            // A later entry with the same pattern replaces the earlier one's value but keeps the
            // earlier position.
            if (entry != null && entry.pattern() != null && !entry.pattern().isEmpty()) {
                this.entries.put(entry.pattern(), entry);
            }
        }
    }
}
