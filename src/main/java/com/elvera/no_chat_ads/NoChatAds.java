/*
 * Common mod entry point: it only logs startup through a shared logger that the client code also
 * writes to.
 */
package com.elvera.no_chat_ads;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoChatAds implements ModInitializer {
    public static final String MOD_ID = "no_chat_ads";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("{} initialized", MOD_ID);
    }
}
