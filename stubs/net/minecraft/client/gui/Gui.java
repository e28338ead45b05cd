// Stand-in for Minecraft's in-game HUD: the chat and the action bar.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private final ChatComponent chat;

    public Gui(Minecraft minecraft) { this.chat = new ChatComponent(minecraft); }
    public ChatComponent getChat() { return chat; }
    public void setOverlayMessage(Component message) { System.out.println("[ACTION BAR] " + message.getString()); }
}
