// Stand-in for YACL's colour controller: reads #RRGGBB or #AARRGGBB.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.awt.Color;

/**
 * It has no allowAlpha: eight hex digits always keep their alpha, and format always prints
 * #AARRGGBB.
 */
public class ColorControllerBuilder implements ControllerBuilder<Color> {
    public static ColorControllerBuilder create(Option<Color> option) {
        return new ColorControllerBuilder();
    }

    public String format(Color value) {
        return String.format("#%08X", value.getRGB());
    }

    public Color parse(String text) {
        String hex = text.startsWith("#") ? text.substring(1) : text;
        if (hex.length() == 6)
            return new Color(Integer.parseInt(hex, 16));
        if (hex.length() == 8)
            return new Color(Integer.parseUnsignedInt(hex, 16), true);
        throw new NumberFormatException("not a colour: " + text);
    }
}
