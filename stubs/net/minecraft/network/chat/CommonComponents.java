// Stand-in for Minecraft's CommonComponents. The game's own lang file is not here, so its texts are literal.
package net.minecraft.network.chat;

public final class CommonComponents {
    public static final Component GUI_DONE = Component.literal("Done");

    private CommonComponents() {
    }
}
