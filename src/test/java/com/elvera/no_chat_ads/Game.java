package com.elvera.no_chat_ads;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

/** Runs the stand-in client as run.sh does, with typed commands, and returns what it printed. */
public final class Game {
    private Game() {
    }

    public static String play(Path gameDir, String... commands) throws Exception {
        return run(gameDir, false, commands);
    }

    public static String run(Path gameDir, boolean dataGeneration, String... commands) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.run(gameDir, dataGeneration, new BufferedReader(new StringReader(String.join("\n", commands))));
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Writes the saved blocklist file of the game. */
    public static Path save(Path gameDir, String json) throws Exception {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("no_chat_ads.json");
        return Files.writeString(file, json);
    }

    /** The last print-out of the open screen. */
    public static String lastScreen(String printed) {
        return printed.substring(printed.lastIndexOf("[SCREEN]"));
    }
}
