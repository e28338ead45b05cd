// Stand-in for Minecraft's font: every glyph 6 wide, lines 9 high.
package net.minecraft.client.gui;

public class Font {
    private static final int GLYPH_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(String text) { return text.length() * GLYPH_WIDTH; }
    public String plainSubstrByWidth(String text, int width) { return text.substring(0, Math.min(text.length(), Math.max(0, width) / GLYPH_WIDTH)); }
}
