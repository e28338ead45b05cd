// Stand-in for Minecraft's LinearLayout: children in a row or a column with the spacing between them.
// Its default cell setting is the layout itself, and only horizontal centring is modelled.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements LayoutElement {
    private final boolean vertical;
    private final List<LayoutElement> children = new ArrayList<>();
    private int spacing;
    private boolean centred;

    private LinearLayout(boolean vertical) { this.vertical = vertical; }
    public static LinearLayout vertical() { return new LinearLayout(true); }
    public static LinearLayout horizontal() { return new LinearLayout(false); }

    public LinearLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public LinearLayout defaultCellSetting() { return this; }

    public LinearLayout alignHorizontallyCenter() {
        centred = true;
        return this;
    }

    public <T extends LayoutElement> T addChild(T child) {
        children.add(child);
        return child;
    }

    private int size(boolean alongTheLine, ToIntFunction<LayoutElement> measure) {
        return alongTheLine
                ? children.stream().mapToInt(measure).sum() + spacing * Math.max(0, children.size() - 1)
                : children.stream().mapToInt(measure).max().orElse(0);
    }

    @Override public int getWidth() { return size(!vertical, LayoutElement::getWidth); }
    @Override public int getHeight() { return size(vertical, LayoutElement::getHeight); }

    /**
     * This places every child straight from x and y on each call, unlike Minecraft's layout, which
     * places children in arrangeElements and, when moved, shifts them by the change in position.
     */
    @Override
    public void setPosition(int x, int y) {
        int offset = 0;
        for (LayoutElement child : children) {
            if (vertical) {
                child.setPosition(centred ? x + (getWidth() - child.getWidth()) / 2 : x, y + offset);
                offset += child.getHeight() + spacing;
            } else {
                child.setPosition(x + offset, y);
                offset += child.getWidth() + spacing;
            }
        }
    }

    @Override public void visitWidgets(Consumer<AbstractWidget> consumer) { children.forEach(child -> child.visitWidgets(consumer)); }
}
