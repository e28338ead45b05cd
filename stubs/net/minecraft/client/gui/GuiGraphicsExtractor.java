// Stand-in for Minecraft's GuiGraphicsExtractor: prints what would be drawn instead of drawing it.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    public void text(Font font, Component text, int x, int y, int color) { System.out.printf("    text \"%s\" at %d,%d%n", text.getString(), x, y); }

    /** Stand-in only: a widget's kind and bounds. */
    public void frame(String what, int x, int y, int width, int height) { System.out.printf("  %s [%d,%d %dx%d]%n", what, x, y, width, height); }
}
