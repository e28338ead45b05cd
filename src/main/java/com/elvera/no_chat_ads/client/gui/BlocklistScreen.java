package com.elvera.no_chat_ads.client.gui;

import com.elvera.no_chat_ads.client.NoChatAdsClient;
import com.elvera.no_chat_ads.client.filter.BlockedEntry;
import com.elvera.no_chat_ads.client.filter.Blocklist;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Lists everything the blocklist holds, newest first, with an Unblock button. Each entry shows its
 * sample text.
 *
 * <p>Laid out with a {@link HeaderAndFooterLayout}: the title and the entry count sit in the header,
 * the entries fill the middle, and the Unblock and Done buttons sit in the footer.
 */
public class BlocklistScreen extends Screen {
	private static final int SPACING = 8;
	/** Top and bottom room the panel leaves for the layout's header and footer. */
	private static final int LIST_VERTICAL_INSET = 77;
	/** Where the entry list starts. */
	private static final int LIST_TOP = 40;
	private static final int ROW_HEIGHT = 16;

	/**
	 * Screen shown again when this one closes.
	 */
	private final Screen parent;
	private final HeaderAndFooterLayout layout = new HeaderAndFooterLayout(this);

	private BlockedList list;
	private Button unblockButton;
	private StringWidget countLabel;

	public BlocklistScreen(Screen parent) {
		super(Component.translatable("no_chat_ads.screen.title"));
		this.parent = parent;
	}

	@Override
	public void onClose() {
		minecraft.setScreen(parent);
	}

	@Override
	protected void init() {
		LinearLayout header = layout.addToHeader(LinearLayout.vertical().spacing(4));
		header.defaultCellSetting().alignHorizontallyCenter();
		header.addChild(new StringWidget(getTitle(), font));
		countLabel = header.addChild(new StringWidget(countText(), font));

		// Built inside init because the list constructor reads minecraft, width and height, which
		// are set by then.
		list = layout.addToContents(new BlockedList());

		LinearLayout footer = layout.addToFooter(LinearLayout.horizontal().spacing(SPACING));
		unblockButton = footer.addChild(Button.builder(Component.translatable("no_chat_ads.screen.unblock"), button -> unblockSelected()).build());
		footer.addChild(Button.builder(CommonComponents.GUI_DONE, button -> onClose()).build());

		layout.visitWidgets(this::addRenderableWidget);
		repositionElements();
		// Needed here because building the list already cleared its selection while unblockButton
		// was still null, so that update did nothing.
		updateButtonValidity();
	}

	@Override
	protected void repositionElements() {
		layout.arrangeElements();
		// list is still null if the layout is arranged before init has built it.
		if (list != null) {
			list.updateSize(width, layout);
		}
	}

	private Component countText() {
		Blocklist blocklist = NoChatAdsClient.blocklist();
		return blocklist.isEmpty()
				? Component.translatable("no_chat_ads.screen.empty")
				: Component.translatable("no_chat_ads.screen.count", blocklist.size());
	}

	private void updateButtonValidity() {
		// Either field can still be null during init, because the list's first refill runs before
		// the Unblock button exists.
		if (unblockButton != null && list != null) {
			unblockButton.active = list.getSelected() != null;
		}
	}

	private void unblockSelected() {
		BlockedList.Entry selected = list == null ? null : list.getSelected();
		if (selected == null) {
			return;
		}
		// Only a real removal is saved; the rows are rebuilt either way so they always match the
		// blocklist.
		if (NoChatAdsClient.blocklist().remove(selected.blocked.pattern())) {
			NoChatAdsClient.saveBlocklist();
		}
		// refill clears the selection, so Unblock ends up disabled until another row is picked.
		list.refill();
		countLabel.setMessage(countText());
		updateButtonValidity();
	}

	/** The scrollable list of blocked entries with row selection. */
	private class BlockedList extends ObjectSelectionList<BlockedList.Entry> {
		BlockedList() {
			// Initial size only; for example, a height of 240 gives a list 163 tall starting at y
			// 40. repositionElements then fits it to the layout with updateSize.
			super(BlocklistScreen.this.minecraft, BlocklistScreen.this.width, BlocklistScreen.this.height - LIST_VERTICAL_INSET, LIST_TOP, ROW_HEIGHT);
			refill();
		}

		/** Rebuilds the rows from the blocklist, newest first, clearing the selection. */
		void refill() {
			clearEntries();
			for (BlockedEntry entry : NoChatAdsClient.blocklist().newestFirst()) {
				addEntry(new Entry(entry));
			}
			// Goes through the override below, so the Unblock button follows the cleared
			// selection.
			setSelected(null);
		}

		@Override
		public void setSelected(Entry selected) {
			super.setSelected(selected);
			// Every selection change, including clearing it, re-checks whether Unblock may be
			// pressed.
			updateButtonValidity();
		}

		private class Entry extends ObjectSelectionList.Entry<Entry> {
			private final BlockedEntry blocked;

			Entry(BlockedEntry blocked) {
				this.blocked = blocked;
			}

			@Override
			public Component getNarration() {
				return Component.translatable("narrator.select", blocked.sample());
			}

			@Override
			public void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick) {
				// Cut the sample so it fits the row, leaving a small margin on both sides.
				int available = getContentWidth() - 10;
				String text = BlocklistScreen.this.font.plainSubstrByWidth(blocked.sample(), available);
				graphics.text(BlocklistScreen.this.font, Component.literal(text), getContentX() + 5, getContentY() + 2, 0xFFFFFFFF);
			}

			@Override
			public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
				// Select the row first so the Unblock button is updated before the default click
				// handling.
				BlockedList.this.setSelected(this);
				return super.mouseClicked(event, doubleClick);
			}
		}
	}
}
