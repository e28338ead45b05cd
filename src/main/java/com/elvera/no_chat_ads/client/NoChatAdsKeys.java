/*
 * Binds a key, F7 by default, that opens the blocklist management screen; register must run once
 * during client setup, after which an end-of-tick hook polls the key.
 */
package com.elvera.no_chat_ads.client;

import com.elvera.no_chat_ads.client.gui.BlocklistScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public final class NoChatAdsKeys {
    /**
     * Stays null until register runs; register assigns it before adding the tick hook, so the hook
     * never reads it unset.
     */
    private static KeyMapping openList;

    private NoChatAdsKeys() {}

    public static void register() {
        openList = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.no_chat_ads.open_blocklist",
                GLFW.GLFW_KEY_F7,
                KeyMapping.Category.MISC
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick drains every pending press.
            while (openList.consumeClick()) {
                openBlocklistScreen(client);
            }
        });
    }

    private static void openBlocklistScreen(Minecraft client) {
        // Only opens when no other screen is shown.
        if (client.screen == null) {
            client.setScreen(new BlocklistScreen(null));
        }
    }
}
