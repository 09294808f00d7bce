/*
 * Lets the user drag the total and session counters across the screen with the left mouse button,
 * then keep or discard the new offsets. A drag writes positionX/positionY straight into the shared
 * LifeTimeConfig instance, so the preview from TimeHudRenderer.renderCounters follows the cursor
 * each frame. The constructor snapshots the four offsets. Cancel writes that snapshot back, while
 * Save calls LifeTimeConfig.save() to persist whatever the drag left. A press grabs at most one
 * counter, motion moves it, and a left-button release ends the drag.
 */
package com.mideno.hud;

import com.mideno.config.LifeTimeConfig;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Дружественный к пользователю экран расположения HUD.
 * Перетаскивайте часы левой кнопкой мыши и нажмите «Сохранить», чтобы записать позицию.
 */
public class HudPositionScreen extends Screen {
    private final Screen parent;
    private final LifeTimeConfig config;

    /**
     * Offset from the grabbed counter's position to the cursor at press time. One pair serves both
     * counters because a press starts at most one drag.
     */
    private int startDragX = 0;
    private int startDragY = 0;

    private final int originalTotalX;
    private final int originalTotalY;
    private final int originalSessionX;
    private final int originalSessionY;

    /**
     * Set by mouseClicked, read by mouseDragged and cleared by mouseReleased; a single press sets
     * at most one of them.
     */
    private boolean draggingTotal = false;
    private boolean draggingSession = false;

    public HudPositionScreen(Screen parent) {
        super(Component.translatable("lifetime.screen.position.title"));
        this.parent = parent;
        this.config = LifeTimeConfig.getInstance();

        this.originalTotalX = config.totalTime.positionX;
        this.originalTotalY = config.totalTime.positionY;
        this.originalSessionX = config.sessionTime.positionX;
        this.originalSessionY = config.sessionTime.positionY;
    }

    @Override
    protected void init() {
        this.addRenderableWidget(Button.builder(Component.translatable("lifetime.screen.position.save"), button -> {
            LifeTimeConfig.save();
            minecraft.setScreenAndShow(parent);
        }).bounds(width - 110, height - 30, 100, 20).build());

        this.addRenderableWidget(Button.builder(Component.translatable("lifetime.screen.position.cancel"), button -> {
            config.totalTime.positionX = originalTotalX;
            config.totalTime.positionY = originalTotalY;
            config.sessionTime.positionX = originalSessionX;
            config.sessionTime.positionY = originalSessionY;
            minecraft.setScreenAndShow(parent);
        }).bounds(width - 220, height - 30, 100, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor context, int mouseX, int mouseY, float delta) {
        // Drawn before the title and widgets, so the buttons stay on top of a counter dragged
        // beneath them. The true flag makes the renderer draw placeholder labels instead of real
        // times.
        TimeHudRenderer.renderCounters(context, null, true);

        context.centeredText(font, Component.translatable("lifetime.screen.position.instruction"), width / 2, 20,
                0xFFFFFFFF);

        super.extractRenderState(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        // Buttons get the click first, so pressing Save or Cancel over a counter never starts a
        // drag.
        if (super.mouseClicked(event, doubled))
            return true;

        if (event.button() != 0)
            return false;

        double mouseX = event.x();
        double mouseY = event.y();

        // Total is tested before session, so where the two overlap the total counter is grabbed.
        if (config.totalTime.enabled && isHovering(mouseX, mouseY, config.totalTime, true)) {
            draggingTotal = true;
            // For example, a counter at positionX 10 pressed at mouseX 150 stores 140. Moving to
            // 160 then sets positionX to 20, so the grab point stays under the cursor.
            startDragX = (int) mouseX - config.totalTime.positionX;
            startDragY = (int) mouseY - config.totalTime.positionY;
            return true;
        }

        if (config.sessionTime.enabled && isHovering(mouseX, mouseY, config.sessionTime, false)) {
            draggingSession = true;
            startDragX = (int) mouseX - config.sessionTime.positionX;
            startDragY = (int) mouseY - config.sessionTime.positionY;
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        double mouseX = event.x();
        double mouseY = event.y();

        if (draggingTotal) {
            config.totalTime.positionX = (int) mouseX - startDragX;
            config.totalTime.positionY = (int) mouseY - startDragY;
            return true;
        }
        if (draggingSession) {
            config.sessionTime.positionX = (int) mouseX - startDragX;
            config.sessionTime.positionY = (int) mouseY - startDragY;
            return true;
        }
        return super.mouseDragged(event, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (event.button() == 0) {
            draggingTotal = false;
            draggingSession = false;
        }
        return super.mouseReleased(event);
    }

    /**
     * Rebuilds the box the renderer draws for the placeholder text, using the same string, the
     * same scaled centring and the same base 59 units above the bottom edge. The cursor offset is
     * divided by the scale, so the test runs in unscaled units with a fixed height of 10. Example:
     * width 400, textWidth 100 and scale 2 give baseX 100. With positionX 10 the box starts at
     * 110, and mouseX 150 gives relX 20, inside 0..100.
     */
    private boolean isHovering(double mouseX, double mouseY, LifeTimeConfig.CounterConfig cfg, boolean isTotal) {
        String dummyText = isTotal ? "Total Time Counter" : "Session Counter";
        int textWidth = font.width(dummyText);

        int baseX = (int) (width / 2f - (textWidth * cfg.textScale) / 2f);
        int baseY = height - 59;

        int x = baseX + cfg.positionX;
        int y = baseY + cfg.positionY;

        double relX = mouseX - x;
        double relY = mouseY - y;

        relX /= cfg.textScale;
        relY /= cfg.textScale;

        return relX >= 0 && relX <= textWidth && relY >= 0 && relY <= 10;
    }
}
