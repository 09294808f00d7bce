/*
 * Draws the total and session counters as text near the bottom centre of the HUD, using live
 * values from PlayTimeTracker or, for the position screen, placeholder labels. Each enabled
 * counter takes the same path. buildTimeParts turns seconds into coloured text pieces,
 * renderSingleCounter measures and places them using the counter's scale and offsets, and
 * renderParts picks a colouring mode and draws. The base position is recomputed from the GUI size
 * each frame, so moving a counter only changes its stored offsets.
 */
package com.mideno.hud;

import com.mideno.config.LifeTimeConfig;
import com.mideno.tracker.PlayTimeTracker;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Рисует счётчики таймеров в HUD.
 *
 * Оба счётчика центрированы горизонтально и зафиксированы вертикально.
 * Смещение позиции используется для тонкой настройки с помощью экрана расположения.
 */
public class TimeHudRenderer {
    public static void render(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker) {
        renderCounters(guiGraphics, deltaTracker, false);
    }

    public static void renderCounters(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker,
            boolean isConfigScreen) {
        Minecraft client = Minecraft.getInstance();
        if (client == null || client.font == null)
            return;

        LifeTimeConfig config = LifeTimeConfig.getInstance();

        // Определение значения времени (Пример для экрана настроек, реальное для мира)
        long totalSeconds = isConfigScreen ? 1063815 : PlayTimeTracker.getElapsedSeconds();
        long sessionSeconds = isConfigScreen ? 3615 : PlayTimeTracker.getSessionSeconds();

        // Общее время
        if (config.totalTime.enabled) {
            renderSingleCounter(guiGraphics, client, config.totalTime, totalSeconds, isConfigScreen, true);
        }

        // Время сеанса
        if (config.sessionTime.enabled) {
            renderSingleCounter(guiGraphics, client, config.sessionTime, sessionSeconds, isConfigScreen, false);
        }

    }

    /**
     * Returns without drawing when every unit is hidden or skipped as zero, since an empty part
     * list has nothing to place.
     */
    private static void renderSingleCounter(GuiGraphicsExtractor guiGraphics, Minecraft client,
            LifeTimeConfig.CounterConfig config, long seconds, boolean isConfigScreen, boolean isTotal) {
        List<TimePart> parts = buildTimeParts(seconds, config, isConfigScreen, isTotal);
        if (parts.isEmpty())
            return;

        int textWidth = 0;
        for (TimePart part : parts) {
            textWidth += client.font.width(part.text);
        }

        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();

        float scale = config.textScale;
        // Centres the scaled width: a 100-unit text at scale 1.5 on a 400-wide GUI starts at 200 -
        // 75 = 125 before the offset is added.
        int baseX = (int) (screenWidth / 2f - (textWidth * scale) / 2f);

        // Базовая позиция отсчитывается от нижнего края экрана
        int baseY = screenHeight - 59;

        // Применение смещений из настроек
        int x = baseX + config.positionX;
        int y = baseY + config.positionY;

        long timeMs = System.currentTimeMillis();

        // The pose is moved to (x, y) and then scaled, so text drawn at (0, 0) keeps its top-left
        // corner at (x, y) and grows right and down. At scale 1 the matrix push is skipped.
        if (scale != 1.0f) {
            guiGraphics.pose().pushMatrix();
            guiGraphics.pose().translate(x, y);
            guiGraphics.pose().scale(scale, scale);

            // Рисуем в начале трансформации (0, 0)
            renderParts(guiGraphics, client, parts, config, timeMs, 0, 0);

            guiGraphics.pose().popMatrix();
        } else {
            renderParts(guiGraphics, client, parts, config, timeMs, x, y);
        }
    }

    /**
     * Chooses one colouring mode in priority order: flowing rainbow, single rainbow colour,
     * per-part colours, then the plain text colour. Only the flowing and per-part modes advance
     * currentX, because only they draw piece by piece.
     */
    private static void renderParts(GuiGraphicsExtractor guiGraphics, Minecraft client, List<TimePart> parts,
            LifeTimeConfig.CounterConfig config, long timeMs, int startX, int startY) {
        int currentX = startX;
        if (config.useRainbow && config.rainbowFlowing) {
            // Собираем полный текст для вычисления цвета на букву
            String fullText = "";
            for (TimePart part : parts)
                fullText += part.text;

            // Each character is drawn alone with a hue shifted by its index, which makes the
            // colour run along the text.
            for (int i = 0; i < fullText.length(); i++) {
                String letter = String.valueOf(fullText.charAt(i));
                int color = getRainbowColor(timeMs, i, config.rainbowSpeed);
                guiGraphics.text(client.font, letter, currentX, startY, color, config.showShadow);
                currentX += client.font.width(letter);
            }
        } else if (config.useRainbow) {
            // Радуга одним цветом, без перелива
            int color = getRainbowColor(timeMs, 0, config.rainbowSpeed);
            String fullText = "";
            for (TimePart part : parts)
                fullText += part.text;
            guiGraphics.text(client.font, fullText, currentX, startY, color, config.showShadow);
        } else if (config.useGranularColors) {
            // Гранулярный режим (свой цвет у каждой части)
            for (TimePart part : parts) {
                guiGraphics.text(client.font, part.text, currentX, startY, part.color, config.showShadow);
                currentX += client.font.width(part.text);
            }
        } else {
            // Статичная строка одним цветом
            String fullText = "";
            for (TimePart part : parts)
                fullText += part.text;
            guiGraphics.text(client.font, fullText, currentX, startY, config.textColor, config.showShadow);
        }
    }

    /**
     * Maps time to a hue on a loop of 4000 ms divided by the speed. The speed is floored at 0.1,
     * so the loop never exceeds 40000 ms, and each index adds 200 ms of phase. Example: speed 2
     * gives cycle 2000; at timeMs 12345 the offset is 345, index 3 adds 600, and the hue is 945 /
     * 2000 = 0.4725, drawn at full saturation and brightness.
     */
    private static int getRainbowColor(long timeMs, int index, float speedMultiplier) {
        float speed = Math.max(0.1f, speedMultiplier);
        // Длина цикла 4000 мс, делённая на скорость
        int cycle = (int) (4000.0f / speed);
        int currentOffset = (int) (timeMs % cycle);
        int itemOffset = index * 200;
        float hue = (float) ((currentOffset + itemOffset) % cycle) / cycle;
        return Color.HSBtoRGB(hue, 1.0f, 1.0f);
    }

    private static List<TimePart> buildTimeParts(
            long totalSeconds,
            LifeTimeConfig.CounterConfig config,
            boolean isConfigScreen,
            boolean isTotal) {
        if (isConfigScreen) {
            // При просмотре экрана настроек показываем предпросмотровый текст чтобы пользователь мог видеть позицию.
            List<TimePart> parts = new ArrayList<>();
            parts.add(new TimePart(isTotal ? "Total Time Counter" : "Session Counter", config.textColor));
            return parts;
        }

        // Splits the seconds into units, e.g. 3725 gives 0 days, 1 hour, 2 minutes and 5 seconds.
        long days = totalSeconds / 86400;
        long hours = (totalSeconds % 86400) / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        // A hidden unit is folded into the next smaller one. The checks run from the largest unit
        // down, so the folds cascade: with days and hours hidden, 90061 seconds becomes 1501
        // minutes and 1 second.
        if (!config.showDays) {
            hours += days * 24;
            days = 0;
        }
        if (!config.showHours) {
            minutes += hours * 60;
            hours = 0;
        }
        if (!config.showMinutes) {
            seconds += minutes * 60;
            minutes = 0;
        }

        List<TimePart> parts = new ArrayList<>();

        // Days appear only when non-zero, and hours when non-zero or after a shown day count, so a
        // day count is always followed by hours. Minutes and seconds appear whenever enabled, even
        // at zero.
        if (config.showDays && days > 0) {
            parts.add(new TimePart(days + "d ", config.colorDays));
        }
        if (config.showHours && (hours > 0 || (config.showDays && days > 0))) {
            parts.add(new TimePart(hours + "h ", config.colorHours));
        }
        if (config.showMinutes) {
            parts.add(new TimePart(minutes + "m ", config.colorMinutes));
        }
        if (config.showSeconds) {
            parts.add(new TimePart(seconds + "s", config.colorSeconds));
        }

        // Remove trailing space from last element
        if (!parts.isEmpty()) {
            TimePart last = parts.get(parts.size() - 1);
            if (last.text.endsWith(" ")) {
                last.text = last.text.substring(0, last.text.length() - 1);
            }
        }

        return parts;
    }

    /**
     * One piece of counter text with its own colour. The text is mutable so the trailing space can
     * be trimmed in place.
     */
    private static class TimePart {
        String text;
        int color;

        TimePart(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }
}
