// Stand-in for YetAnotherConfigLib's OptionDescription (not the real library): an option's description; its text is not kept.
package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

public record OptionDescription() {
    public static OptionDescription of(Component... text) { return new OptionDescription(); }
}
