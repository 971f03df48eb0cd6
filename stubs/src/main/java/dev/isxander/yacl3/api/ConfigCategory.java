// Stand-in for YetAnotherConfigLib's ConfigCategory (not the real library): a named list of options.
package dev.isxander.yacl3.api;

import java.util.*;
import net.minecraft.network.chat.Component;

public record ConfigCategory(Component name, List<Option<?>> options) {
    public static Builder createBuilder() { return new Builder(); }

    public static class Builder {
        private Component name;
        private final List<Option<?>> options = new ArrayList<>();

        public Builder name(Component name) { this.name = name; return this; }
        public Builder option(Option<?> option) { options.add(option); return this; }
        public Builder optionIf(boolean condition, Option<?> option) { return condition ? option(option) : this; }
        /**
         * This stub accepts a null name, while YetAnotherConfigLib's builder rejects one.
         */
        public ConfigCategory build() { return new ConfigCategory(name, List.copyOf(options)); }
    }
}
