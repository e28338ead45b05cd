// Stand-in for Minecraft's GuiMessage: a message in the chat, and a shown line that points back to it.
package net.minecraft.client.multiplayer.chat;

import net.minecraft.network.chat.Component;

public record GuiMessage(Component content) {
    public record Line(GuiMessage parent) {
    }
}
