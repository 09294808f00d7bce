// Stand-in for Minecraft's GUI drawing: prints each text it draws on a line of its own, with its
// position after the pose, its scale, its ARGB colour and its shadow. A colour whose alpha byte is
// 0 draws nothing, as in the game.
package net.minecraft.client.gui;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public int guiWidth() {
        return Minecraft.GUI_WIDTH;
    }

    public int guiHeight() {
        return Minecraft.GUI_HEIGHT;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        if ((color >>> 24) == 0)
            return;
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        System.out.println(String.format(Locale.ROOT, "text \"%s\" x=%.1f y=%.1f scale=%.2f color=#%08X shadow=%s",
                text, at.x, at.y, pose.m00, color, shadow));
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        String string = text.getString();
        text(font, string, x - font.width(string) / 2, y, color, true);
    }
}
