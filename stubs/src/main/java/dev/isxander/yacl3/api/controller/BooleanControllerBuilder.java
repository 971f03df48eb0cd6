// Stand-in for YetAnotherConfigLib's BooleanControllerBuilder (not the real library): an on/off toggle.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public record BooleanControllerBuilder() implements ControllerBuilder<Boolean> {
    public static BooleanControllerBuilder create(Option<Boolean> option) { return new BooleanControllerBuilder(); }

    public String format(Boolean value) { return value ? "ON" : "OFF"; }
}
