// Stand-in for Minecraft's HeaderAndFooterLayout: a header and a footer 33 high at the top and the
// bottom of the screen, each centred, and the contents between them.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;

public class HeaderAndFooterLayout {
    private static final int HEIGHT = 33;

    private final Screen screen;
    private LayoutElement header;
    private LayoutElement contents;
    private LayoutElement footer;

    public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }

    /**
     * Each add replaces that part's element here, whereas Minecraft's layout holds several per
     * part.
     */
    public <T extends LayoutElement> T addToHeader(T element) {
        header = element;
        return element;
    }

    public <T extends LayoutElement> T addToContents(T element) {
        contents = element;
        return element;
    }

    public <T extends LayoutElement> T addToFooter(T element) {
        footer = element;
        return element;
    }

    public int getHeaderHeight() { return HEIGHT; }
    public int getContentHeight() { return screen.height - 2 * HEIGHT; }

    /**
     * All three parts must be set here, whereas Minecraft's layout allows empty parts.
     */
    public void arrangeElements() {
        header.setPosition((screen.width - header.getWidth()) / 2, (HEIGHT - header.getHeight()) / 2);
        contents.setPosition((screen.width - contents.getWidth()) / 2, HEIGHT);
        footer.setPosition((screen.width - footer.getWidth()) / 2, screen.height - HEIGHT + (HEIGHT - footer.getHeight()) / 2);
    }

    public void visitWidgets(Consumer<AbstractWidget> consumer) {
        header.visitWidgets(consumer);
        contents.visitWidgets(consumer);
        footer.visitWidgets(consumer);
    }
}
