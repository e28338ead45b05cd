package com.elvera.no_chat_ads.mixin.client;

import com.elvera.no_chat_ads.client.filter.Blocklist;
import com.elvera.no_chat_ads.client.filter.ChatMessageLocator;

import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * Implements ChatMessageLocator so ChatScreenMixin can cast the chat component to it.
 */
@Mixin(ChatComponent.class)
public abstract class ChatComponentMixin implements ChatMessageLocator {
	// Gap between the bottom of the screen and the chat's bottom edge.
	@Unique
	private static final int NO_CHAT_ADS$BOTTOM_MARGIN = 40;

	// Left margin subtracted from the cursor x before testing it against the chat width.
	@Unique
	private static final int NO_CHAT_ADS$MESSAGE_INDENT = 4;

	@Shadow
	@Final
	private Minecraft minecraft;

	@Shadow
	@Final
	private List<GuiMessage> allMessages;

	@Shadow
	@Final
	private List<GuiMessage.Line> trimmedMessages;

	@Shadow
	private int chatScrollbarPos;

	@Shadow
	public abstract int getLinesPerPage();

	/**
	 * Once the mixin is applied these bodies never run; calls go to ChatComponent's own methods.
	 */
	@Shadow
	private double getScale() {
		throw new AssertionError("shadow");
	}

	@Shadow
	private int getWidth() {
		throw new AssertionError("shadow");
	}

	@Shadow
	private int getLineHeight() {
		throw new AssertionError("shadow");
	}

	@Shadow
	private void refreshTrimmedMessages() {
		throw new AssertionError("shadow");
	}

	@Override
	public Component noChatAds$messageAt(double mouseX, double mouseY) {
		if (this.trimmedMessages.isEmpty()) {
			return null;
		}

		double scale = this.getScale();
		int entryHeight = this.getLineHeight();
		// Both values are divisors below; a zero or negative value would give nonsense rows.
		if (scale <= 0 || entryHeight <= 0) {
			return null;
		}

		// Work out which trimmed line lies under the cursor from the chat's scale, width, line height
		// and scroll position.
		double x = mouseX / scale - NO_CHAT_ADS$MESSAGE_INDENT;
		double y = mouseY / scale;
		int maxWidth = Mth.ceil(this.getWidth() / scale);
		// The x range accepted in unscaled units runs from -4 to maxWidth + 8.
		if (x < -NO_CHAT_ADS$MESSAGE_INDENT || x > maxWidth + 8) {
			return null;
		}

		int bottomEdge = Mth.floor((this.minecraft.getWindow().getGuiScaledHeight() - NO_CHAT_ADS$BOTTOM_MARGIN) / scale);
		double heightAboveEdge = bottomEdge - y;
		if (heightAboveEdge <= 0) {
			return null;
		}
		// Rows count up from the bottom edge. With bottomEdge 200 and line height 9, y 195 gives
		// ceil(5/9) - 1 = 0 (the bottom row), and y 190 gives ceil(10/9) - 1 = 1.
		int clickedRow = (int) Math.ceil(heightAboveEdge / entryHeight) - 1;
		if (clickedRow < 0) {
			return null;
		}
		// The row the cursor is over must be one that is actually displayed.
		int displayedLines = Math.min(this.trimmedMessages.size() - this.chatScrollbarPos, this.getLinesPerPage());
		if (clickedRow >= displayedLines) {
			return null;
		}

		int lineIndex = clickedRow + this.chatScrollbarPos;
		if (lineIndex < 0 || lineIndex >= this.trimmedMessages.size()) {
			return null;
		}
		// Trimmed lines keep a pointer to the GuiMessage that produced them; read the content off it.
		return this.trimmedMessages.get(lineIndex).parent().content();
	}

	@Override
	public int noChatAds$forgetMatching(Blocklist blocklist) {
		int removed = 0;
		// Removing through the iterator avoids a ConcurrentModificationException while looping.
		Iterator<GuiMessage> it = this.allMessages.iterator();
		while (it.hasNext()) {
			if (blocklist.isBlocked(it.next().content())) {
				it.remove();
				removed++;
			}
		}
		if (removed > 0) {
			// Removing from allMessages alone leaves the already-trimmed lines; rebuild them.
			this.refreshTrimmedMessages();
		}
		// Zero when nothing matched, in which case the trimmed lines are left untouched.
		return removed;
	}
}
