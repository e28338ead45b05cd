package com.elvera.no_chat_ads.client.filter;

import net.minecraft.network.chat.Component;

/**
 * Lets the block action find the chat line beneath the cursor and remove
 * already shown lines that the blocklist matches.
 */
public interface ChatMessageLocator {
    /**
     * @return the chat line under the given cursor position, or {@code null}
     *         if there is none
     */
    Component noChatAds$messageAt(double mouseX, double mouseY);

    /**
     * Drops every line in the chat HUD whose pattern the given blocklist
     * matches.
     *
     * @return how many lines were removed
     */
    int noChatAds$forgetMatching(Blocklist blocklist);
}
