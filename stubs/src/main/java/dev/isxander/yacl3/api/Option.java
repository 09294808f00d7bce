// Stand-in for YACL's option: its binding, its controller, and the pending value that the screen
// edits until Save applies it through the binding's setter.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * This is a concrete class, while YACL's Option is an interface. It has no availability, flags,
 * listeners or instant apply, and label, press and type stand in for the controller widgets. As in
 * YACL, apply sets the binding only when the pending value differs, and reset restores the
 * binding's default.
 */
public class Option<T> {
    public final Component name;
    public final OptionDescription description;
    private final T defaultValue;
    private final Supplier<T> getter;
    private final Consumer<T> setter;
    private final BiConsumer<Screen, Option<?>> action;
    private ControllerBuilder<T> controller;
    private T pending;

    Option(Component name, OptionDescription description, T defaultValue, Supplier<T> getter, Consumer<T> setter,
            BiConsumer<Screen, Option<?>> action) {
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.getter = getter;
        this.setter = setter;
        this.action = action;
        this.pending = getter == null ? null : getter.get();
    }

    public static <T> Builder<T> createBuilder() {
        return new Builder<>();
    }

    /** The row's label: the name, and the pending value unless this is a button. */
    public String label() {
        return action != null ? name.getString() : name.getString() + ": " + controller.format(pending);
    }

    /** A press on the row: a button runs its action, an on/off option toggles. */
    @SuppressWarnings("unchecked")
    public void press(Screen screen) {
        if (action != null)
            action.accept(screen, this);
        else if (controller instanceof BooleanControllerBuilder)
            pending = (T) (Boolean) !(Boolean) pending;
    }

    public void type(String text) {
        if (action == null)
            pending = controller.parse(text);
    }

    public void reset() {
        pending = defaultValue;
    }

    public void apply() {
        if (setter != null && !Objects.equals(pending, getter.get()))
            setter.accept(pending);
    }

    public static class Builder<T> {
        private Component name;
        private OptionDescription description;
        private T defaultValue;
        private Supplier<T> getter;
        private Consumer<T> setter;
        private Function<Option<T>, ? extends ControllerBuilder<T>> controller;

        public Builder<T> name(Component name) {
            this.name = name;
            return this;
        }

        public Builder<T> description(OptionDescription description) {
            this.description = description;
            return this;
        }

        public Builder<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
            this.defaultValue = defaultValue;
            this.getter = getter;
            this.setter = setter;
            return this;
        }

        public Builder<T> controller(Function<Option<T>, ? extends ControllerBuilder<T>> controller) {
            this.controller = controller;
            return this;
        }

        public Option<T> build() {
            Option<T> option = new Option<>(name, description, defaultValue, getter, setter, null);
            option.controller = controller.apply(option);
            return option;
        }
    }
}
