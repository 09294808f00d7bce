// Stand-in for YACL's category: a tab of option groups. Its tooltip shows on hover, which the
// stand-in game has not, so it is kept only.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ConfigCategory {
    public Component name;
    public Component tooltip;
    public final List<OptionGroup> groups = new ArrayList<>();

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ConfigCategory category = new ConfigCategory();

        public Builder name(Component name) {
            category.name = name;
            return this;
        }

        public Builder tooltip(Component tooltip) {
            category.tooltip = tooltip;
            return this;
        }

        public Builder group(OptionGroup group) {
            category.groups.add(group);
            return this;
        }

        public ConfigCategory build() {
            return category;
        }
    }
}
