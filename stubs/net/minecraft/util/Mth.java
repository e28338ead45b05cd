// Stand-in for Minecraft's Mth: only what this mod uses.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static int floor(double value) { return (int) Math.floor(value); }
    public static int ceil(double value) { return (int) Math.ceil(value); }
}
