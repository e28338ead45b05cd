/*
 * Sets up the client side: loads the saved blocklist, registers the key that opens its screen, and
 * hooks incoming game and chat messages so that lines the blocklist matches are refused before
 * display. One static blocklist is handed to other code through the accessor and saved through
 * this class.
 */
package com.elvera.no_chat_ads.client;

import com.elvera.no_chat_ads.NoChatAds;
import com.elvera.no_chat_ads.client.filter.Blocklist;
import com.elvera.no_chat_ads.client.filter.BlocklistStorage;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

public class NoChatAdsClient implements ClientModInitializer {
    private static final Blocklist BLOCKLIST = new Blocklist();

    public static Blocklist blocklist() {
        return BLOCKLIST;
    }

    /** Persists the blocklist. */
    public static void saveBlocklist() {
        // Nothing in this class saves automatically, so changes persist only when this is called.
        BlocklistStorage.save(BLOCKLIST);
    }

    @Override
    public void onInitializeClient() {
        BlocklistStorage.load(BLOCKLIST);
        NoChatAdsKeys.register();

        // Overlay messages (action bar) are never filtered.
        ClientReceiveMessageEvents.ALLOW_GAME.register((message, overlay) ->
                overlay || !BLOCKLIST.isBlocked(message)
        );
        ClientReceiveMessageEvents.ALLOW_CHAT.register((message, signedMessage, sender, params, receptionTimestamp) ->
                !BLOCKLIST.isBlocked(message)
        );

        NoChatAds.LOGGER.info("{} client initialized with {} blocked pattern(s)",
                NoChatAds.MOD_ID, BLOCKLIST.size());
    }
}
