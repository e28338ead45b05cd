// Stand-in for Minecraft's client program: starts the stand-in loader and game, then reads typed
// commands (see README) until end of input or "quit", printing what the player would see.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Arrays;

import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public final class Main {
    /** {@code --gameDir DIR} sets the game folder (else the working directory); {@code -Dfabric-api.datagen=true} runs data generation. */
    public static void main(String[] args) throws Exception {
        // Only --gameDir given as the first two arguments is read and all other arguments are
        // ignored, whereas Minecraft's client parses named options in any order.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "");
        run(gameDir, Boolean.getBoolean("fabric-api.datagen"), new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    public static void run(Path gameDir, boolean dataGeneration, BufferedReader input) throws Exception {
        FabricLoader loader = FabricLoader.boot(gameDir);
        Minecraft minecraft = new Minecraft();
        loader.invokeEntrypoints(dataGeneration);
        if (dataGeneration) {
            return;
        }
        for (String line = input.readLine(); line != null && !line.equals("quit"); line = input.readLine()) {
            try {
                play(minecraft, line);
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException | JsonParseException badInput) {
                System.out.println("Could not read \"" + line + "\": " + badInput.getMessage());
            }
            if (minecraft.screen != null) {
                minecraft.screen.extract(new GuiGraphicsExtractor());
            }
        }
    }

    private static void play(Minecraft minecraft, String line) {
        String[] words = line.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "game", "overlay" -> {
                Component message = parse(rest);
                boolean overlay = words[0].equals("overlay");
                if (ClientReceiveMessageEvents.ALLOW_GAME.invoker().allowReceiveGameMessage(message, overlay)) {
                    if (overlay) {
                        minecraft.gui.setOverlayMessage(message);
                    } else {
                        minecraft.gui.getChat().addMessage(message);
                    }
                }
            }
            case "chat" -> {
                String[] sender = rest.split(" ", 2);
                Component message = Component.literal("<" + sender[0] + "> ").append(parse(sender[1]));
                // The signed message, sender profile and chat type are passed as null here,
                // whereas in the game they come with the received message.
                if (ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceiveChatMessage(message, null, null, null, Instant.now())) {
                    minecraft.gui.getChat().addMessage(message);
                }
            }
            case "key" -> minecraft.keyPress(Integer.parseInt(rest.trim()));
            case "click" -> {
                int[] n = Arrays.stream((rest + " 0 0").trim().split(" +")).mapToInt(Integer::parseInt).toArray();
                if (minecraft.screen != null) {
                    minecraft.screen.mouseClicked(new MouseButtonEvent(n[0], n[1], n[2], n[3]), false);
                }
            }
            default -> System.out.println("Unknown command: " + line);
        }
    }

    /** Plain text, or a JSON text component when it starts with '{'. */
    private static Component parse(String text) {
        return text.startsWith("{") ? fromJson(JsonParser.parseString(text)) : Component.literal(text);
    }

    private static Component fromJson(JsonElement json) {
        if (!json.isJsonObject()) {
            return Component.literal(json.getAsString());
        }
        JsonObject object = json.getAsJsonObject();
        Component component = Component.literal(object.has("text") ? object.get("text").getAsString() : "").setStyle(new Style(
                object.has("color") ? new TextColor(object.get("color").getAsString()) : null, flag(object, "bold"), flag(object, "italic"),
                flag(object, "underlined"), flag(object, "strikethrough"), flag(object, "obfuscated")));
        if (object.has("extra")) {
            object.getAsJsonArray("extra").forEach(extra -> component.append(fromJson(extra)));
        }
        return component;
    }

    private static Boolean flag(JsonObject object, String name) { return object.has(name) ? object.get(name).getAsBoolean() : null; }
}
