package com.elvera.no_chat_ads.client.filter;

/**
 * One blocked chat pattern.
 *
 * @param pattern the {@link ChatNormalizer#normalize normalised} text used for matching
 * @param sample  a cleaned, human-readable form of the line shown in the management screen
 * @param addedAt epoch millis when the entry was added
 */
public record BlockedEntry(
        String pattern,
        String sample,
        long addedAt
) {
}
