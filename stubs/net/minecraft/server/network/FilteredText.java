// Stand-in for Minecraft's FilteredText: a line of text; nothing is filtered here.
package net.minecraft.server.network;

public record FilteredText(String raw) {
    public static FilteredText passThrough(String text) { return new FilteredText(text); }
}
