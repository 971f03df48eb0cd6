// Stand-in for YetAnotherConfigLib's Option (not the real library): a bound value with a pending edit.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.Objects;
import java.util.function.*;
import net.minecraft.network.chat.Component;

public final class Option<T> {
    private final Builder<T> b;
    private final ControllerBuilder<T> controller;
    private T pending;

    private Option(Builder<T> b) { this.b = b; controller = b.controller.apply(this); forgetPendingValue(); }

    public static <T> Builder<T> createBuilder() { return new Builder<>(); }

    public Component name() { return b.name; }
    public void requestSet(T value) { pending = value; }
    public void forgetPendingValue() { pending = b.binding.getter.get(); }
    public boolean changed() { return !Objects.equals(pending, b.binding.getter.get()); }
    public void applyValue() { b.binding.setter.accept(pending); }

    public String toString() { return b.name.getString() + ": " + controller.format(pending); }

    public record Binding<T>(Supplier<T> getter, Consumer<T> setter) {}

    public static class Builder<T> {
        private Component name;
        private Binding<T> binding;
        private Function<Option<T>, ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) { this.name = name; return this; }
        /**
         * The description is dropped here, while YetAnotherConfigLib keeps it for the option.
         */
        public Builder<T> description(OptionDescription d) { return this; }
        /**
         * The default value is ignored here, while YetAnotherConfigLib keeps it so an option can
         * be reset.
         */
        public Builder<T> binding(T def, Supplier<T> getter, Consumer<T> setter) { binding = new Binding<>(getter, setter); return this; }
        public Builder<T> controller(Function<Option<T>, ControllerBuilder<T>> c) { controller = c; return this; }
        public Option<T> build() { return new Option<>(this); }
    }
}
