/*
 * Holds the mod's settings as a single mutable object that Gson reads from and writes to
 * lifetime.json in the Fabric config directory. The settings cover two global switches, the
 * persisted paused flags for both timers and one CounterConfig each for the total and session HUD
 * counters. Other classes fetch the live object with getInstance, change its public fields
 * directly and then call save. load replaces the object only when the file parses into a non-null
 * result.
 */
package com.mideno.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.mideno.LifeTime;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class LifeTimeConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("lifetime.json");

    /**
     * Not final, because load swaps in the object Gson builds, so callers should fetch it again
     * rather than keep an old reference.
     */
    private static LifeTimeConfig INSTANCE = new LifeTimeConfig();

    /**
     * Display settings for one HUD counter. The same type is used for both the total and the
     * session counter.
     */
    public static class CounterConfig {

        public boolean enabled;

        public int positionX; public int positionY;

        public float textScale = 1.0f;
        public boolean showShadow = true;

        public boolean showDays = true; public boolean showHours = true; public boolean showMinutes = true; public boolean showSeconds = true;

        /**
         * Colours are packed ARGB ints with alpha in the high byte, which is how the settings
         * screen converts them to and from java.awt.Color.
         */
        public int textColor = 0xFFFFFFFF;

        public boolean useGranularColors = false;

        public int colorDays = 0xFFFFFFFF; public int colorHours = 0xFFFFFFFF; public int colorMinutes = 0xFFFFFFFF; public int colorSeconds = 0xFFFFFFFF;

        public boolean useRainbow = false;

        public boolean rainbowFlowing = false;

        public float rainbowSpeed = 1.0f;

        public CounterConfig() {}
        public CounterConfig(boolean enabled, int x, int y) {
            this.enabled = enabled; this.positionX = x; this.positionY = y;
        }
    }

    public boolean autoStartTimers = true;

    public boolean syncCommands = true;

    public boolean isTotalPaused = false;

    public boolean isSessionPaused = false;

    public CounterConfig totalTime = new CounterConfig(true, 0, 0);
    public CounterConfig sessionTime = new CounterConfig(false, 0, -20);

    public static LifeTimeConfig getInstance() {
        return INSTANCE;
    }

    public static void load() {
        if (Files.exists(CONFIG_FILE)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                // Gson builds objects through the no-arg constructors, so keys missing from the
                // file keep their field defaults. A missing counter object falls back to (true, 0,
                // 0) or (false, 0, -20). A counter object that is present but has no "enabled" key
                // gets false. An empty or malformed file leaves the current instance in place.
                LifeTimeConfig loaded = GSON.fromJson(reader, LifeTimeConfig.class);
                if (loaded != null) INSTANCE = loaded;
            } catch (IOException | JsonParseException e) {
                LifeTime.LOGGER.error("[lifetime] Failed to load config", e);
            }
        } else {
            // If there is no file yet, the defaults are written out, so the first launch creates
            // the file.
            save();
        }
    }

    /**
     * Writes whatever object getInstance currently returns. Failures are logged and not thrown, so
     * callers such as the commands carry on with the in-memory state.
     */
    public static void save() {
        try {
            // Creates the config directory if needed, because newBufferedWriter fails when the
            // parent folder is missing.
            Files.createDirectories(CONFIG_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(INSTANCE, writer);
            }
        } catch (IOException e) {
            LifeTime.LOGGER.error("[lifetime] Failed to save config", e);
        }
    }
}
