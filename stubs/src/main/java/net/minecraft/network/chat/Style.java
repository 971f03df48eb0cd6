// Stand-in for Style (not the real game): an optional rgb colour plus format bits.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, int formats) {
    public static final Style EMPTY = new Style(null, 0);
    public Integer getColor() { return color; }
    public Style withColor(int rgb) { return new Style(rgb, formats); }
    public Style withColor(ChatFormatting f) { return new Style(f == null ? null : f.getColor(), formats); }
    public Style applyFormat(ChatFormatting f) { return f == ChatFormatting.RESET ? EMPTY : f.isColor() ? withColor(f) : new Style(color, formats | 1 << f.ordinal()); }
}
