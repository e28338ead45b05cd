/*
 * Stores the blocklist as JSON in the loader's config directory. load replaces the whole list from
 * the file, skipping malformed entries, and on any read or parse failure empties the list and
 * renames the file aside. save writes all entries newest first with a format version, through a
 * temporary file that is then moved over the real one.
 */
package com.elvera.no_chat_ads.client.filter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elvera.no_chat_ads.NoChatAds;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads/saves the blocklist as a small JSON file in the game's config
 * directory ({@code config/no_chat_ads.json}). The file is written pretty
 * printed; unknown fields are ignored when reading.
 */
public final class BlocklistStorage {
    private static final String FILE_NAME = "no_chat_ads.json";
    private static final int FORMAT_VERSION = 1;
    /**
     * Disabling HTML escaping writes characters such as < and > in patterns literally rather than
     * as unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private BlocklistStorage() {
    }

    public static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
    }

    public static void load(Blocklist blocklist) {
        Path path = file();
        // A missing file is a normal first start: the list is emptied and nothing is logged or
        // moved aside.
        if (!Files.exists(path)) {
            blocklist.replaceAll(List.of());
            return;
        }

        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject()) {
                // Throwing sends a non-object root into the same catch as a parse error, so it is
                // emptied and moved aside too.
                throw new IOException("root of " + FILE_NAME + " is not a JSON object");
            }

            List<BlockedEntry> entries = new ArrayList<>();
            JsonElement array = root.getAsJsonObject().get("entries");
            if (array != null && array.isJsonArray()) {
                for (JsonElement element : array.getAsJsonArray()) {
                    BlockedEntry entry = readEntry(element);
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
            }
            blocklist.replaceAll(entries);
            NoChatAds.LOGGER.info("Loaded {} blocked pattern(s)", entries.size());
        } catch (Exception exception) {
            blocklist.replaceAll(List.of());
            NoChatAds.LOGGER.error("Could not read {}, starting with an empty blocklist", path, exception);
            // Moving the file aside keeps a copy of the unreadable contents, which the next save
            // would otherwise overwrite.
            quarantine(path);
        }
    }

    private static BlockedEntry readEntry(JsonElement element) {
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        JsonElement pattern = object.get("pattern");
        // Bad entries are skipped one by one; a numeric pattern such as 5 is kept as the string
        // "5".
        if (pattern == null || !pattern.isJsonPrimitive() || pattern.getAsString().isEmpty()) {
            return null;
        }

        JsonElement sample = object.get("sample");
        JsonElement addedAt = object.get("addedAt");
        // A missing sample falls back to the pattern and a missing addedAt to 0, sorting the entry
        // last; a non-numeric addedAt string makes getAsLong throw and fails the whole load.
        return new BlockedEntry(
                pattern.getAsString(),
                sample != null && sample.isJsonPrimitive() ? sample.getAsString() : pattern.getAsString(),
                addedAt != null && addedAt.isJsonPrimitive() ? addedAt.getAsLong() : 0L
        );
    }

    public static void save(Blocklist blocklist) {
        Path path = file();

        JsonArray array = new JsonArray();
        for (BlockedEntry entry : blocklist.newestFirst()) {
            JsonObject object = new JsonObject();
            object.addProperty("pattern", entry.pattern());
            object.addProperty("sample", entry.sample());
            object.addProperty("addedAt", entry.addedAt());
            array.add(object);
        }

        JsonObject root = new JsonObject();
        root.addProperty("version", FORMAT_VERSION);
        root.add("entries", array);

        // Write to a sibling temp file first, then move it into place, so a
        // crash mid-write can never truncate the real blocklist.
        Path temporary = path.resolveSibling(FILE_NAME + ".tmp");
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(temporary, StandardCharsets.UTF_8)) {
                GSON.toJson(root, writer);
            }
            // REPLACE_EXISTING lets the move overwrite the previous file; a failure anywhere is
            // only logged, leaving the old file and possibly the temporary one in place.
            Files.move(temporary, path, StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception exception) {
            NoChatAds.LOGGER.error("Could not write {}", path, exception);
        }
    }

    private static void quarantine(Path path) {
        try {
            // REPLACE_EXISTING overwrites any earlier .broken file, so only the latest unreadable
            // copy is kept.
            Path broken = path.resolveSibling(FILE_NAME + ".broken");
            Files.move(path, broken, StandardCopyOption.REPLACE_EXISTING);
            NoChatAds.LOGGER.error("Moved the unreadable blocklist to {}.broken", FILE_NAME);
        } catch (Exception exception) {
            NoChatAds.LOGGER.error("Could not move the unreadable blocklist aside", exception);
        }
    }
}
