// Stand-in for YACL's option group: a collapsed group shows only its name until it is opened.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * Unlike YACL's group builder, this one takes no description, and collapsed is a public field that
 * the screen flips in place.
 */
public class OptionGroup {
    public Component name;
    public boolean collapsed;
    public final List<Option<?>> options = new ArrayList<>();

    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final OptionGroup group = new OptionGroup();

        public Builder name(Component name) {
            group.name = name;
            return this;
        }

        public Builder collapsed(boolean collapsed) {
            group.collapsed = collapsed;
            return this;
        }

        public Builder option(Option<?> option) {
            group.options.add(option);
            return this;
        }

        public OptionGroup build() {
            return group;
        }
    }
}
