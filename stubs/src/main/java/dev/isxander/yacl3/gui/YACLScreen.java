// Stand-in for YACL's settings screen: a tab per category, the open category's groups and options
// as rows "name: value", the focused option's description, and Reset, Save and Cancel.
package dev.isxander.yacl3.gui;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Unlike YACL's screen, with its search field, scrolling lists and per-option widgets, here every
 * tab, group and option is a plain button at fixed coordinates. Each press rebuilds all widgets
 * through init, and typed text goes whole to the focused option's parse.
 */
public class YACLScreen extends Screen {
    private final YetAnotherConfigLib config;
    private final Screen parent;
    private ConfigCategory tab;
    private Option<?> focused;

    public YACLScreen(YetAnotherConfigLib config, Screen parent) {
        super(config.title);
        this.config = config;
        this.parent = parent;
        this.tab = config.categories.get(0);
    }

    @Override
    protected void init() {
        int x = 10;
        for (ConfigCategory category : config.categories) {
            addRenderableWidget(Button.builder(category.name, b -> show(category, null)).bounds(x, 20, 150, 14).build());
            x += 160;
        }
        int y = 40;
        for (OptionGroup group : tab.groups) {
            addRenderableWidget(Button.builder(Component.literal("[" + group.name.getString() + "]"), b -> {
                group.collapsed = !group.collapsed;
                show(tab, focused);
            }).bounds(10, y, 300, 12).build());
            y += 12;
            for (Option<?> option : group.options) {
                if (group.collapsed)
                    break;
                addRenderableWidget(Button.builder(Component.literal(option.label()), b -> {
                    focused = option;
                    option.press(this);
                    if (minecraft.screen == this)
                        show(tab, option);
                }).bounds(20, y, 290, 12).build());
                y += 12;
            }
        }
        addRenderableWidget(Button.builder(Component.literal("Reset"), b -> {
            if (focused != null)
                focused.reset();
            show(tab, focused);
        }).bounds(width - 330, height - 20, 100, 14).build());
        addRenderableWidget(Button.builder(Component.literal("Save"), b -> {
            config.categories.forEach(c -> c.groups.forEach(g -> g.options.forEach(Option::apply)));
            config.save.run();
        }).bounds(width - 220, height - 20, 100, 14).build());
        addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> minecraft.setScreenAndShow(parent))
                .bounds(width - 110, height - 20, 100, 14).build());
    }

    private void show(ConfigCategory category, Option<?> option) {
        tab = category;
        focused = option;
        init(minecraft, width, height);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.centeredText(font, title, width / 2, 5, 0xFFFFFFFF);
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        if (focused != null && focused.description != null)
            graphics.text(font, focused.description.text().getString(), 330, 40, 0xFFAAAAAA, false);
    }

    @Override
    public boolean charTyped(String text) {
        if (focused == null)
            return false;
        try {
            focused.type(text);
        } catch (NumberFormatException e) {
            return false;
        }
        show(tab, focused);
        return true;
    }
}
