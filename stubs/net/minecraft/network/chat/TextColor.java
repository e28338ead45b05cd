// Stand-in for Minecraft's TextColor: a colour known by its name ("red") or its hex code ("#FF5555").
package net.minecraft.network.chat;

public record TextColor(String name) {
    public String serialize() { return name; }
}
