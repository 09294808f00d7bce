/*
 * Builds the settings screen that Mod Menu opens for this mod, using YetAnotherConfigLib. The
 * factory fetches the live config singleton each time the screen is built. It then creates one
 * category for the two global switches and calls buildCounterCategory twice to create matching
 * categories for the total and session counters. Every option is bound by a getter and a setter
 * lambda straight to a field of that config object, so the library edits those fields in place.
 * When the user saves, LifeTimeConfig.save writes the whole singleton to lifetime.json.
 */
package com.mideno.config;

import com.mideno.hud.HudPositionScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ButtonOption;
import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;
import dev.isxander.yacl3.api.controller.ColorControllerBuilder;
import dev.isxander.yacl3.api.controller.FloatSliderControllerBuilder;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModMenuIntegration implements ModMenuApi {

    /**
     * Returns a factory rather than a finished screen, so a new screen is built from the current
     * field values each time the user opens it. The parent argument is the screen the generated
     * config screen is created for.
     */
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Nothing here copies the config. The bindings capture config and cfg by reference, so an
        // applied change lands in the same object that the HUD and the commands read through
        // getInstance.
        return parent -> {
            // Read once per screen build. The bindings and the save callback refer to the same
            // object only while LifeTimeConfig.load has not replaced the singleton since this
            // screen was built. This is because save serialises whatever getInstance returns at
            // the moment it runs.
            LifeTimeConfig config = LifeTimeConfig.getInstance();

            // In each binding, the first argument is the value the library restores when the
            // option is reset, the second reads the field and the third writes it back. Both
            // global defaults are true, which matches the field initialisers in LifeTimeConfig.
            // The two counter categories come from the same builder, so any option added there
            // appears under both, and they differ only in their name and tooltip keys.
            return YetAnotherConfigLib.createBuilder()
                    .title(Component.translatable("lifetime.config.title"))

                    .category(ConfigCategory.createBuilder()
                            .name(Component.translatable("lifetime.config.category.global"))
                            .tooltip(Component.translatable("lifetime.config.category.global.tooltip"))
                            .group(OptionGroup.createBuilder()
                                    .name(Component.translatable("lifetime.config.group.global_timers"))
                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.translatable("lifetime.config.option.autostart"))
                                            .description(OptionDescription.of(Component.translatable("lifetime.config.option.autostart.desc")))
                                            .binding(true, () -> config.autoStartTimers, newVal -> config.autoStartTimers = newVal)
                                            .controller(BooleanControllerBuilder::create).build())
                                    .option(Option.<Boolean>createBuilder()
                                            .name(Component.translatable("lifetime.config.option.sync"))
                                            .description(OptionDescription.of(Component.translatable("lifetime.config.option.sync.desc")))
                                            .binding(true, () -> config.syncCommands, newVal -> config.syncCommands = newVal)
                                            .controller(BooleanControllerBuilder::create).build())
                                    .build()).build())

                    .category(buildCounterCategory(config.totalTime, "lifetime.config.category.total", "lifetime.config.category.total.tooltip", parent))

                    .category(buildCounterCategory(config.sessionTime, "lifetime.config.category.session", "lifetime.config.category.session.tooltip", parent))

                    .save(LifeTimeConfig::save)
                    .build()
                    .generateScreen(parent);
        };
    }

    /**
     * Builds one counter's category from five option groups: general settings, base colour,
     * rainbow, per-unit colours and visible units. Only the general group starts expanded. cfg is
     * the CounterConfig whose fields the options edit, and nameKey and tooltipKey are translation
     * keys. The position button opens a HudPositionScreen and passes it the config screen on which
     * the button was pressed.
     */
    private ConfigCategory buildCounterCategory(LifeTimeConfig.CounterConfig cfg, String nameKey, String tooltipKey, Screen parent) {
        // Colours are stored as packed ARGB ints but edited as java.awt.Color. The getter builds
        // new Color(value, true) so the high byte is kept as alpha, and the setter stores
        // getRGB(), which returns the same packing. For example, the default 0xFFFFFFFF becomes
        // opaque white and is saved back as 0xFFFFFFFF, the int -1. The reset default Color.WHITE
        // is that same opaque white. The sliders limit textScale to 0.5 to 3.0 and rainbowSpeed to
        // 0.1 to 5.0, both in steps of 0.1. This code does not clamp values entered directly in
        // the JSON file.
        return ConfigCategory.createBuilder()
                .name(Component.translatable(nameKey))
                .tooltip(Component.translatable(tooltipKey))

                .group(OptionGroup.createBuilder()
                        .name(Component.translatable("lifetime.config.group.general"))
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("lifetime.config.option.enable"))
                                .description(OptionDescription.of(Component.translatable("lifetime.config.option.enable.desc")))
                                .binding(true, () -> cfg.enabled, newVal -> cfg.enabled = newVal)
                                .controller(BooleanControllerBuilder::create).build())
                        .option(ButtonOption.createBuilder()
                                .name(Component.translatable("lifetime.config.option.position"))
                                .description(OptionDescription.of(Component.translatable("lifetime.config.option.position.desc")))
                                .action((screen, opt) -> Minecraft.getInstance().setScreenAndShow(new HudPositionScreen(screen)))
                                .build())
                        .option(Option.<Float>createBuilder()
                                .name(Component.translatable("lifetime.config.option.scale"))
                                .binding(1.0f, () -> cfg.textScale, newVal -> cfg.textScale = newVal)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt).range(0.5f, 3.0f).step(0.1f)).build())
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("lifetime.config.option.shadow"))
                                .binding(true, () -> cfg.showShadow, newVal -> cfg.showShadow = newVal)
                                .controller(BooleanControllerBuilder::create).build())
                        .build())

                .group(OptionGroup.createBuilder()
                        .name(Component.translatable("lifetime.config.group.base_color"))
                        .collapsed(true)
                        .option(Option.<Color>createBuilder()
                                .name(Component.translatable("lifetime.config.option.base_color"))
                                .binding(Color.WHITE, () -> new Color(cfg.textColor, true), newVal -> cfg.textColor = newVal.getRGB())
                                .controller(ColorControllerBuilder::create).build())
                        .build())

                .group(OptionGroup.createBuilder()
                        .name(Component.translatable("lifetime.config.group.rainbow"))
                        .collapsed(true)
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("lifetime.config.option.rainbow.enable"))
                                .binding(false, () -> cfg.useRainbow, newVal -> cfg.useRainbow = newVal)
                                .controller(BooleanControllerBuilder::create).build())
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("lifetime.config.option.rainbow.flowing"))
                                .description(OptionDescription.of(Component.translatable("lifetime.config.option.rainbow.flowing.desc")))
                                .binding(false, () -> cfg.rainbowFlowing, newVal -> cfg.rainbowFlowing = newVal)
                                .controller(BooleanControllerBuilder::create).build())
                        .option(Option.<Float>createBuilder()
                                .name(Component.translatable("lifetime.config.option.rainbow.speed"))
                                .binding(1.0f, () -> cfg.rainbowSpeed, newVal -> cfg.rainbowSpeed = newVal)
                                .controller(opt -> FloatSliderControllerBuilder.create(opt).range(0.1f, 5.0f).step(0.1f)).build())
                        .build())

                .group(OptionGroup.createBuilder()
                        .name(Component.translatable("lifetime.config.group.granular"))
                        .collapsed(true)
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("lifetime.config.option.granular.enable"))
                                .description(OptionDescription.of(Component.translatable("lifetime.config.option.granular.enable.desc")))
                                .binding(false, () -> cfg.useGranularColors, newVal -> cfg.useGranularColors = newVal)
                                .controller(BooleanControllerBuilder::create).build())
                        .option(Option.<Color>createBuilder().name(Component.translatable("lifetime.config.option.color.days"))
                                .binding(Color.WHITE, () -> new Color(cfg.colorDays, true), newVal -> cfg.colorDays = newVal.getRGB())
                                .controller(ColorControllerBuilder::create).build())
                        .option(Option.<Color>createBuilder().name(Component.translatable("lifetime.config.option.color.hours"))
                                .binding(Color.WHITE, () -> new Color(cfg.colorHours, true), newVal -> cfg.colorHours = newVal.getRGB())
                                .controller(ColorControllerBuilder::create).build())
                        .option(Option.<Color>createBuilder().name(Component.translatable("lifetime.config.option.color.minutes"))
                                .binding(Color.WHITE, () -> new Color(cfg.colorMinutes, true), newVal -> cfg.colorMinutes = newVal.getRGB())
                                .controller(ColorControllerBuilder::create).build())
                        .option(Option.<Color>createBuilder().name(Component.translatable("lifetime.config.option.color.seconds"))
                                .binding(Color.WHITE, () -> new Color(cfg.colorSeconds, true), newVal -> cfg.colorSeconds = newVal.getRGB())
                                .controller(ColorControllerBuilder::create).build())
                        .build())

                .group(OptionGroup.createBuilder()
                        .name(Component.translatable("lifetime.config.group.units"))
                        .collapsed(true)
                        .option(Option.<Boolean>createBuilder().name(Component.translatable("lifetime.config.option.show.days")).binding(true, () -> cfg.showDays, newVal -> cfg.showDays = newVal).controller(BooleanControllerBuilder::create).build())
                        .option(Option.<Boolean>createBuilder().name(Component.translatable("lifetime.config.option.show.hours")).binding(true, () -> cfg.showHours, newVal -> cfg.showHours = newVal).controller(BooleanControllerBuilder::create).build())
                        .option(Option.<Boolean>createBuilder().name(Component.translatable("lifetime.config.option.show.minutes")).binding(true, () -> cfg.showMinutes, newVal -> cfg.showMinutes = newVal).controller(BooleanControllerBuilder::create).build())
                        .option(Option.<Boolean>createBuilder().name(Component.translatable("lifetime.config.option.show.seconds")).binding(true, () -> cfg.showSeconds, newVal -> cfg.showSeconds = newVal).controller(BooleanControllerBuilder::create).build())
                        .build())
                .build();
    }
}
