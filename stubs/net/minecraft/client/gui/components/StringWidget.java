// Stand-in for Minecraft's StringWidget: one line of text, as wide as the text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    private final Font font;

    public StringWidget(Component message, Font font) {
        super(0, 0, font.width(message.getString()), font.lineHeight, message);
        this.font = font;
    }

    @Override
    public void setMessage(Component message) {
        super.setMessage(message);
        width = font.width(message.getString());
    }

    @Override public void extract(GuiGraphicsExtractor graphics) { graphics.text(font, message, x, y, 0xFFFFFFFF); }
}
