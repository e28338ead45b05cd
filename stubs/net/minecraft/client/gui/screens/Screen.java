// Stand-in for Minecraft's Screen: the widgets it adds, a click to the widget under the cursor,
// Escape to onClose, and a print-out of its widgets in place of drawing them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    public int width;
    public int height;
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    private final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }
    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        renderables.clear();
        init();
    }

    protected void init() {
    }

    /**
     * Does nothing here, whereas Minecraft's Screen rebuilds its widgets by default by clearing
     * them and running init again.
     */
    protected void repositionElements() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void onClose() { minecraft.setScreen(null); }

    /**
     * Escape always closes here, whereas Minecraft's Screen first asks shouldCloseOnEsc.
     */
    public boolean keyPressed(int key) {
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget widget : renderables) {
            if (widget.isMouseOver(event.x(), event.y()) && widget.mouseClicked(event, doubleClick)) {
                return true;
            }
        }
        return false;
    }

    public void extract(GuiGraphicsExtractor graphics) {
        System.out.println("[SCREEN] " + title.getString());
        renderables.forEach(widget -> widget.extract(graphics));
    }
}
