// Stand-in for Minecraft's Button: 150 x 20, pressed by a click while it is active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(0, 0, 150, 20, message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

    /**
     * Any mouse button presses it here, silently, whereas Minecraft's Button takes only the left
     * button and plays a sound.
     */
    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (!active) {
            return false;
        }
        onPress.onPress(this);
        return true;
    }

    @Override public void extract(GuiGraphicsExtractor graphics) { graphics.frame("button \"" + message.getString() + "\"" + (active ? "" : " inactive"), x, y, width, height); }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Component message, OnPress onPress) {
        public Button build() { return new Button(message, onPress); }
    }
}
