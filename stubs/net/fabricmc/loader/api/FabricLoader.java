// Stand-in for Fabric Loader: reads the mod's fabric.mod.json and lang file and calls its
// entrypoints. Its mixins are applied before that, by MixinAgent, when the JVM starts.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.network.chat.Component;

import org.slf4j.LoggerFactory;

public final class FabricLoader {
    private static FabricLoader instance;

    private final Path gameDir;
    private final JsonObject mod;

    private FabricLoader(Path gameDir, JsonObject mod) {
        this.gameDir = gameDir;
        this.mod = mod;
    }

    /**
     * Gives null until boot has run, unlike Fabric Loader, whose instance exists before any mod
     * code runs.
     */
    public static FabricLoader getInstance() { return instance; }
    public Path getConfigDir() { return gameDir.resolve("config"); }

    /** Starts the loader for a game in the given folder, before the game itself is created. */
    public static FabricLoader boot(Path gameDir) throws IOException {
        if (!MixinAgent.started) {
            throw new IllegalStateException("mixins not applied: start the JVM with -javaagent:target/no_chat_ads-1.0.0-agent.jar");
        }
        Event.clearAll();
        instance = new FabricLoader(gameDir, readJson("fabric.mod.json"));
        JsonObject lang = readJson("assets/" + instance.mod.get("id").getAsString() + "/lang/en_us.json");
        lang.entrySet().forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        return instance;
    }

    public static JsonObject readJson(String resource) throws IOException {
        try (Reader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Creates and calls the entrypoints: main, then client, then fabric-datagen on a data-generation run. */
    public void invokeEntrypoints(boolean dataGeneration) throws ReflectiveOperationException {
        for (String key : dataGeneration ? List.of("main", "client", "fabric-datagen") : List.of("main", "client")) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                // Only a no-argument constructor is used; Fabric Loader's default adapter also
                // takes Class::field and Class::method references.
                Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                // The call is chosen by the object's type, not its key: a client entry that also
                // implements ModInitializer gets onInitialize here, unlike Fabric Loader.
                if (entrypoint instanceof ModInitializer initializer) {
                    initializer.onInitialize();
                } else if (entrypoint instanceof ClientModInitializer initializer) {
                    initializer.onInitializeClient();
                } else if (entrypoint instanceof DataGeneratorEntrypoint generatorEntrypoint) {
                    FabricDataGenerator generator = new FabricDataGenerator();
                    generatorEntrypoint.onInitializeDataGenerator(generator);
                    LoggerFactory.getLogger("FabricLoader").info("Data generation by {} created {} empty pack(s)",
                            name.getAsString(), generator.packs.size());
                }
            }
        }
    }
}
