// Stand-in for YetAnotherConfigLib's config screen (not the real library): lets a caller edit options and save.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.*;
import net.minecraft.client.gui.screens.Screen;

public class YACLScreen extends Screen {
    public final YetAnotherConfigLib config;

    /**
     * This constructor takes no parent, unlike YetAnotherConfigLib's screen, which also takes the
     * screen it returns to.
     */
    public YACLScreen(YetAnotherConfigLib config) {
        super(config.title());
        this.config = config;
        config.categories().forEach(c -> c.options().forEach(Option::forgetPendingValue));
    }

    @SuppressWarnings("unchecked")
    public <T> Option<T> option(String category, String name) {
        for (ConfigCategory c : config.categories())
            for (Option<?> o : c.options())
                if (c.name().getString().equals(category) && o.name().getString().equals(name)) return (Option<T>) o;
        throw new IllegalArgumentException("No option " + category + " / " + name);
    }

    public void save() {
        config.categories().forEach(c -> c.options().forEach(o -> { if (o.changed()) o.applyValue(); }));
        config.saveFunction().run();
    }

    public String toString() {
        StringBuilder s = new StringBuilder(title.getString());
        for (ConfigCategory c : config.categories()) {
            s.append("\n[").append(c.name().getString()).append(']');
            c.options().forEach(o -> s.append("\n  ").append(o));
        }
        return s.toString();
    }
}
