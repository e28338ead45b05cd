// Stand-in for Minecraft's chat screen, without its input box: it says which clicks reach it, and
// lists the shown chat lines with the y at which a click hits each.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    public ChatScreen() { super(Component.literal("Chat")); }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        System.out.printf("[CHAT SCREEN] click at %.0f,%.0f, button %d%n", event.x(), event.y(), event.button());
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public void extract(GuiGraphicsExtractor graphics) {
        super.extract(graphics);
        minecraft.gui.getChat().extract(graphics);
    }
}
