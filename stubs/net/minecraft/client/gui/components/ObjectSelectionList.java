// Stand-in for Minecraft's ObjectSelectionList: rows 220 wide, centred, one item height apart from
// the list's top, at most one selected; a click goes to the row under the cursor.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    private static final int ROW_WIDTH = 220;

    private final List<E> children = new ArrayList<>();
    private final int itemHeight;
    private E selected;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.literal(""));
        this.itemHeight = itemHeight;
    }

    protected void clearEntries() {
        children.clear();
        selected = null;
    }

    protected int addEntry(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public E getSelected() { return selected; }
    public void setSelected(E selected) { this.selected = selected; }

    public void updateSize(int width, HeaderAndFooterLayout layout) {
        setSize(width, layout.getContentHeight());
        setPosition(0, layout.getHeaderHeight());
    }

    private int rowLeft() { return x + (width - ROW_WIDTH) / 2; }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        int index = (int) Math.floor((event.y() - y) / itemHeight);
        boolean onRow = event.x() >= rowLeft() && event.x() < rowLeft() + ROW_WIDTH && index < children.size();
        return onRow && children.get(index).mouseClicked(event, doubleClick);
    }

    @Override
    public void extract(GuiGraphicsExtractor graphics) {
        graphics.frame("list", x, y, width, height);
        // Nothing scrolls here, so rows past the list's height are not drawn, whereas Minecraft's
        // list scrolls to reach them.
        for (int i = 0; i < children.size() && (i + 1) * itemHeight <= height; i++) {
            E entry = children.get(i);
            entry.x = rowLeft();
            entry.y = y + i * itemHeight;
            entry.width = ROW_WIDTH;
            graphics.frame(entry == selected ? "row selected" : "row", entry.x, entry.y, ROW_WIDTH, itemHeight);
            // Mouse position, hover state and partial tick are fixed at zero or false here,
            // whereas Minecraft passes the real values.
            entry.extractContent(graphics, 0, 0, false, 0);
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        int x;
        int y;
        int width;

        public abstract Component getNarration();

        public abstract void extractContent(GuiGraphicsExtractor graphics, int mouseX, int mouseY, boolean hovered, float partialTick);

        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
        public int getContentX() { return x; }
        public int getContentY() { return y; }
        public int getContentWidth() { return width; }
    }
}
