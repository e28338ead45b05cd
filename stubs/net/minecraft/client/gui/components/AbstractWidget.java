// Stand-in for Minecraft's AbstractWidget: bounds, a message, whether it is active, and a click.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements LayoutElement {
    public boolean active = true;
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void setMessage(Component message) { this.message = message; }

    @Override
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override public int getWidth() { return width; }
    @Override public int getHeight() { return height; }
    @Override public void visitWidgets(Consumer<AbstractWidget> consumer) { consumer.accept(this); }
    public boolean isMouseOver(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    /**
     * Always false here, whereas Minecraft's AbstractWidget handles a left click on itself while
     * it is active and visible.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

    public abstract void extract(GuiGraphicsExtractor graphics);
}
