// Stand-in for MutableComponent (not the real game): text, style and siblings.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    private final String text;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();
    public MutableComponent(String text) { this.text = text; }
    public String getString() { StringBuilder b = new StringBuilder(text); for (Component c : siblings) b.append(c.getString()); return b.toString(); }
    public Style getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }
    public MutableComponent copy() { MutableComponent c = new MutableComponent(text); c.style = style; c.siblings.addAll(siblings); return c; }
    public MutableComponent setStyle(Style s) { style = s; return this; }
    public MutableComponent withStyle(ChatFormatting f) { style = style.applyFormat(f); return this; }
    public MutableComponent append(Component c) { siblings.add(c); return this; }
    public MutableComponent append(String s) { return append(Component.literal(s)); }
    public boolean equals(Object o) { return o instanceof MutableComponent m && text.equals(m.text) && style.equals(m.style) && siblings.equals(m.siblings); }
    public int hashCode() { return Objects.hash(text, style, siblings); }
    /**
     * Gives the plain text, where the game's toString shows contents, style and siblings in a
     * debug form.
     */
    public String toString() { return getString(); }
}
