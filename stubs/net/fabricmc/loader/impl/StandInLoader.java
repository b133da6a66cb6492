// Stand-in for Fabric Loader: reads each fabric.mod.json on the class path, applies its mixin configs with the
// real Mixin library as a java agent, and runs its main, then client entrypoints when the client is created.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class StandInLoader {
    private StandInLoader() {
    }

    /** Runs before the game's main, so the mixins are in place before any game class loads. */
    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        for (String config : strings(mods(), "mixins")) {
            Mixins.addConfiguration(config);
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                    byte[] bytes) {
                // Only game classes are transformed; under Fabric, mixins may also target other
                // mods' classes.
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable e) {
                    // A mixin that cannot apply stops the game, as it does under Fabric.
                    e.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    /** Called by the client as it starts, where Fabric's hook runs in the real game. */
    public static void startClient() {
        try {
            List<JsonElement> mods = mods();
            for (String className : strings(mods, "entrypoints", "main")) {
                ((ModInitializer) create(className)).onInitialize();
            }
            for (String className : strings(mods, "entrypoints", "client")) {
                ((ClientModInitializer) create(className)).onInitializeClient();
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not load the mods", e);
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        // Only a class with a no-argument constructor; Fabric also accepts field and method
        // references.
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    /** Every fabric.mod.json on the class path, parsed. */
    private static List<JsonElement> mods() throws IOException {
        List<JsonElement> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader));
            }
        }
        return mods;
    }

    /** The strings of the array at this path in each mod's fabric.mod.json. */
    private static List<String> strings(List<JsonElement> mods, String... path) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : mods) {
            for (int i = 0; element != null && i < path.length; i++) {
                element = element.getAsJsonObject().get(path[i]);
            }
            if (element != null) {
                // Only plain strings; Fabric also accepts objects in these arrays, which would
                // throw here.
                element.getAsJsonArray().forEach(value -> values.add(value.getAsString()));
            }
        }
        return values;
    }
}
