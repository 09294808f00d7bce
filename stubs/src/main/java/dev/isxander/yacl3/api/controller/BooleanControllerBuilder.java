// Stand-in for YACL's on/off controller; a press on its row toggles the value.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    public static BooleanControllerBuilder create(Option<Boolean> option) {
        return new BooleanControllerBuilder();
    }

    public String format(Boolean value) {
        return value ? "On" : "Off";
    }

    public Boolean parse(String text) {
        return Boolean.parseBoolean(text);
    }
}
