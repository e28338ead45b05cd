// Stand-in for Minecraft's chat HUD: newest message first in allMessages and in trimmedMessages (one
// line a message), 10 lines a page, 320 wide, lines 9 high, stacked up from 40 above the screen's bottom.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.chat.GuiMessage;
import net.minecraft.network.chat.Component;

public class ChatComponent {
    private static final int BOTTOM_MARGIN = 40;

    private final Minecraft minecraft;
    private final List<GuiMessage> allMessages = new ArrayList<>();
    private final List<GuiMessage.Line> trimmedMessages = new ArrayList<>();
    private int chatScrollbarPos;

    public ChatComponent(Minecraft minecraft) { this.minecraft = minecraft; }

    public void addMessage(Component message) {
        GuiMessage guiMessage = new GuiMessage(message);
        allMessages.add(0, guiMessage);
        trimmedMessages.add(0, new GuiMessage.Line(guiMessage));
        System.out.println("[CHAT] " + message.getString());
    }

    public void addClientSystemMessage(Component message) { addMessage(message); }

    private void refreshTrimmedMessages() {
        trimmedMessages.clear();
        allMessages.forEach(message -> trimmedMessages.add(new GuiMessage.Line(message)));
    }

    public int getLinesPerPage() { return 10; }
    private double getScale() { return 1.0; }
    private int getWidth() { return 320; }
    private int getLineHeight() { return 9; }

    /** Stand-in only: the shown lines, each with the y at the middle of its row, where a click hits it. */
    public void extract(GuiGraphicsExtractor graphics) {
        int bottom = minecraft.getWindow().getGuiScaledHeight() - BOTTOM_MARGIN;
        for (int row = 0; row < getLinesPerPage() && chatScrollbarPos + row < trimmedMessages.size(); row++) {
            String text = trimmedMessages.get(chatScrollbarPos + row).parent().content().getString();
            System.out.printf("  line y=%d \"%s\"%n", bottom - row * getLineHeight() - getLineHeight() / 2, text);
        }
    }
}
