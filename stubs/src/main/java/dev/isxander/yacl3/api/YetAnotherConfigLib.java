// Stand-in for YACL's config definition: its title, categories and save action.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.gui.YACLScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * build() checks nothing here, whereas YACL rejects a missing title or an empty category list.
 */
public class YetAnotherConfigLib {
    public Component title;
    public final List<ConfigCategory> categories = new ArrayList<>();
    public Runnable save;

    public static Builder createBuilder() {
        return new Builder();
    }

    public Screen generateScreen(Screen parent) {
        return new YACLScreen(this, parent);
    }

    public static class Builder {
        private final YetAnotherConfigLib config = new YetAnotherConfigLib();

        public Builder title(Component title) {
            config.title = title;
            return this;
        }

        public Builder category(ConfigCategory category) {
            config.categories.add(category);
            return this;
        }

        public Builder save(Runnable save) {
            config.save = save;
            return this;
        }

        public YetAnotherConfigLib build() {
            return config;
        }
    }
}
