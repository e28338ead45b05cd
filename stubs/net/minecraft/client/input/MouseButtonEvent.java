// Stand-in for Minecraft's MouseButtonEvent: where, which GLFW button, which GLFW modifier bits.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) {
}
