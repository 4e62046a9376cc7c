// Stand-in for Fabric Loader's launcher: boots the real Mixin, calls the mod's entrypoints, then runs the game.
package net.fabricmc.loader.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.loader.api.FabricLoader;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) {
        try {
            launch(args);
        } catch (Throwable t) {
            while (t instanceof InvocationTargetException && t.getCause() != null) t = t.getCause();
            System.err.println("[launcher] start failed");
            t.printStackTrace();
            System.exit(1);
        }
    }

    private static void launch(String[] args) throws Exception {
        String gameDir = ".";
        List<String> gameArgs = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            // --gameDir and its folder are dropped from the game's arguments, whereas Fabric
            // Loader reads the option but still passes it on.
            if (!args[i].equals("--gameDir")) gameArgs.add(args[i]);
            else if (i + 1 < args.length) gameDir = args[++i];
            else throw new IllegalArgumentException("--gameDir needs a folder");
        }
        // FabricLoader sits in the launch loader, so it gets the folder by system property (a constant: no class load here)
        System.setProperty(FabricLoader.GAME_DIR_PROPERTY, gameDir);

        ClassLoader parent = Launcher.class.getClassLoader();
        JsonObject mod;
        try (InputStream in = parent.getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        LaunchClassLoader loader = new LaunchClassLoader(parent);
        MixinServiceLauncher.loader = loader;
        Thread.currentThread().setContextClassLoader(loader);
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : strings(mod.get("mixins"))) Mixins.addConfiguration(config);
        // Left in PREINIT, Mixin would apply none of the DEFAULT-phase configs
        MixinServiceLauncher.gotoDefaultPhase();
        if (MixinServiceLauncher.transformerFactory == null) throw new IllegalStateException("Mixin offered no transformer");
        loader.transformer = MixinServiceLauncher.transformerFactory.createTransformer();

        JsonObject entrypoints = mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints") : new JsonObject();
        List<String> called = new ArrayList<>();
        // Entrypoints run here, before the game's main; Fabric Loader calls them from within game
        // start-up.
        call(loader, entrypoints, "main", "net.fabricmc.api.ModInitializer", "onInitialize", called);
        call(loader, entrypoints, "client", "net.fabricmc.api.ClientModInitializer", "onInitializeClient", called);
        System.out.println("[launcher] " + mod.get("id").getAsString() + ": called "
                + (called.isEmpty() ? "no entrypoints" : String.join(", ", called)));
        System.out.flush();

        Class.forName("net.minecraft.client.main.Main", true, loader)
                .getMethod("main", String[].class).invoke(null, (Object) gameArgs.toArray(new String[0]));
    }

    /** Instantiates each class of one entrypoint kind and calls it through the launch loader's interface. */
    private static void call(ClassLoader loader, JsonObject entrypoints, String kind, String type, String method,
            List<String> called) throws Exception {
        List<String> classes = strings(entrypoints.get(kind));
        if (classes.isEmpty()) return;
        var callback = Class.forName(type, true, loader).getMethod(method);
        for (String name : classes) {
            callback.invoke(Class.forName(name, true, loader).getDeclaredConstructor().newInstance());
            called.add(kind + " " + name);
        }
    }

    /**
     * Only string elements work; fabric.mod.json also allows objects for entrypoints and mixin
     * configs, and getAsString throws on those here.
     */
    private static List<String> strings(JsonElement array) {
        List<String> out = new ArrayList<>();
        if (array != null) for (JsonElement e : (JsonArray) array) out.add(e.getAsString());
        return out;
    }
}
