// Stand-in for YetAnotherConfigLib's OptionDescription (not the real library): an option's text lines.
package dev.isxander.yacl3.api;

import java.util.List;
import net.minecraft.network.chat.Component;

public record OptionDescription(List<Component> text) {
    public static OptionDescription of(Component... text) { return new OptionDescription(List.of(text)); }
}
