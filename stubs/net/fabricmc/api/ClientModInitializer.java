// Stand-in for Fabric Loader's interface of the same name: only what this mod uses.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
