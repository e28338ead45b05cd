// Stand-in for Minecraft's KeyMapping: a default key and the presses not yet consumed.
package net.minecraft.client;

public class KeyMapping {
    final int key;
    int clickCount;

    public KeyMapping(String name, int key, Category category) { this.key = key; }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public enum Category {
        MISC
    }
}
