/*
 * Hooks the chat screen's mouse click so that an Alt+right click on a chat message blocks it. The
 * clicked message is located through the ChatMessageLocator methods on the chat component. It is
 * then added to the shared blocklist, which is saved, and matching messages already in the chat
 * are dropped, with a system message reporting the outcome.
 */
package com.elvera.no_chat_ads.mixin.client;

import com.elvera.no_chat_ads.client.NoChatAdsClient;
import com.elvera.no_chat_ads.client.filter.BlockedEntry;
import com.elvera.no_chat_ads.client.filter.Blocklist;
import com.elvera.no_chat_ads.client.filter.ChatMessageLocator;
import com.elvera.no_chat_ads.client.filter.ChatNormalizer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChatScreen.class)
public abstract class ChatScreenMixin {
	@Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
	private void noChatAds$blockClickedMessage(MouseButtonEvent event, boolean doubleClick, CallbackInfoReturnable<Boolean> callback) {
		// Any other button, or a right click without Alt, falls through to the normal click
		// handling; the modifier test is a bitmask, so other keys held along with Alt still count.
		if (event.button() != GLFW.GLFW_MOUSE_BUTTON_2 || (event.modifiers() & GLFW.GLFW_MOD_ALT) == 0) {
			return;
		}
		Minecraft minecraft = Minecraft.getInstance();
		ChatComponent chat = minecraft.gui.getChat();
		// The cast holds because ChatComponentMixin makes ChatComponent implement
		// ChatMessageLocator.
		ChatMessageLocator locator = (ChatMessageLocator) chat;
		Component message = locator.noChatAds$messageAt(event.x(), event.y());
		if (message == null) {
			return; // click outside any message: leave the click untouched
		}
		// Setting the return value in a HEAD injection cancels the normal click, so the no-op
		// outcomes below also consume the click.
		callback.setReturnValue(true); // handled
		Blocklist blocklist = NoChatAdsClient.blocklist();
		if (ChatNormalizer.normalize(message).isEmpty()) {
			chat.addClientSystemMessage(Component.translatable("no_chat_ads.nothing_to_block")); // nothing left after normalizing
			return;
		}
		BlockedEntry added = blocklist.add(message);
		if (added == null) {
			chat.addClientSystemMessage(Component.translatable("no_chat_ads.already_blocked"));
			return;
		}
		NoChatAdsClient.saveBlocklist();
		// Also drop matching messages already in the chat.
		locator.noChatAds$forgetMatching(blocklist);
		chat.addClientSystemMessage(Component.translatable("no_chat_ads.blocked", blocklist.size()));
	}
}
