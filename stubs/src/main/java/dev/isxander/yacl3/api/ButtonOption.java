// Stand-in for YACL's button option: a row that runs its action with the screen and itself.
package dev.isxander.yacl3.api;

import java.util.function.BiConsumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * build() yields a plain Option<Void> with a Screen action; YACL builds a ButtonOption whose
 * action gets a YACLScreen.
 */
public final class ButtonOption {
    public static Builder createBuilder() {
        return new Builder();
    }

    public static class Builder {
        private Component name;
        private OptionDescription description;
        private BiConsumer<Screen, Option<?>> action;

        public Builder name(Component name) {
            this.name = name;
            return this;
        }

        public Builder description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder action(BiConsumer<Screen, Option<?>> action) {
            this.action = action;
            return this;
        }

        public Option<Void> build() {
            return new Option<>(name, description, null, null, null, action);
        }
    }
}
