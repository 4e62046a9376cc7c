// Stand-in for Fabric Loader's API: only the game/config folders the mod asks for.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public final class FabricLoader {
    /** Set by the launcher from --gameDir; a system property, as this class lives in the launch class loader. */
    public static final String GAME_DIR_PROPERTY = "fabric.gameDir";
    private static final FabricLoader INSTANCE = new FabricLoader();

    private FabricLoader() {}

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getGameDir() { return Path.of(System.getProperty(GAME_DIR_PROPERTY, ".")); }

    public Path getConfigDir() { return getGameDir().resolve("config"); }
}
