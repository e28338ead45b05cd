// Stand-in for the part of Fabric Loader that applies mixins: a java agent (Premain-Class) that
// starts the real Mixin library with the mod's mixin configs and weaves each class as it is loaded.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    public static boolean started;

    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        for (JsonElement config : FabricLoader.readJson("fabric.mod.json").getAsJsonArray("mixins")) {
            Mixins.addConfiguration(config.getAsString());
        }
        // Without a side, Mixin skips the configs' client lists without a word.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = ((MixinServiceStandIn) MixinService.getService()).startTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Classes that Mixin loads while it weaves another are its own: left as they are.
                if (loader == null || TRANSFORMING.get()) {
                    return null;
                }
                TRANSFORMING.set(true);
                try {
                    String name = className.replace('/', '.');
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable failure) {
                    // The JVM would swallow this and load the class unwoven: stop the game instead, and say
                    // why on the process's own error stream (System.err may be buffered by a test runner).
                    failure.printStackTrace(new PrintStream(new FileOutputStream(FileDescriptor.err), true));
                    Runtime.getRuntime().halt(1);
                    return null;
                } finally {
                    TRANSFORMING.set(false);
                }
            }
        });
        started = true;
    }
}
