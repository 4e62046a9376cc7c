// Stand-in for Fabric Loader's API: the common ("main") entrypoint of a mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
