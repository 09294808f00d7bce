// Stand-in for YACL's float slider: a typed value is clamped to the range and rounded to the step.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

public class FloatSliderControllerBuilder implements ControllerBuilder<Float> {
    private float min, max, step;

    public static FloatSliderControllerBuilder create(Option<Float> option) {
        return new FloatSliderControllerBuilder();
    }

    public FloatSliderControllerBuilder range(float min, float max) {
        this.min = min;
        this.max = max;
        return this;
    }

    public FloatSliderControllerBuilder step(float step) {
        this.step = step;
        return this;
    }

    public String format(Float value) {
        return String.valueOf(value);
    }

    public Float parse(String text) {
        float value = Math.max(min, Math.min(max, Float.parseFloat(text)));
        return Math.min(max, min + Math.round((value - min) / step) * step);
    }
}
