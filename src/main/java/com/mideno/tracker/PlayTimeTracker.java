/*
 * Counts seconds of play for the current world and for the current session from a tick callback,
 * and keeps each world's total in a JSON map in the config directory. start loads the map, picks
 * up the world's saved total and resets the session count. tick adds a second every 20 calls and
 * writes the map back every 60 counted seconds. pause stores the total, writes the map and stops
 * both counters. All state is static, so one world is tracked at a time, and the setters can
 * toggle the running flags directly.
 */
package com.mideno.tracker;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mideno.LifeTime;
import com.mideno.config.LifeTimeConfig;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Отслеживает общее время мира и время текущей сессии.
 *
 * Общее время отслеживается в секундах у каждого мира по идентификатору мира,
 * сохраняется в config/lifetime_data.json.
 *
 * Время сессии отслеживается только с момента подключения к текущему серверу/миру.
 * Таймеры раздельные, у каждого свой статус паузы.
 */
public class PlayTimeTracker {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path DATA_FILE = FabricLoader.getInstance().getConfigDir().resolve("lifetime_data.json");

    /**
     * Keyed by world id; replaced wholesale on each load and written whole on each save.
     */
    private static Map<String, Long> worldTimes = new HashMap<>();
    private static String currentWorldId = null;

    private static boolean totalRunning = false;
    private static boolean sessionRunning = false;

    private static int tickCounter = 0;
    private static int autoSaveCounter = 0;

    private static long currentTotalSeconds = 0;
    private static long currentSessionSeconds = 0;

    /**
     * Reloads the file on every start, so totals written by an earlier session are picked up. With
     * autoStartTimers set, both counters run and the stored paused flags are cleared and saved.
     * Otherwise each counter resumes according to its own paused flag.
     */
    public static void start(String worldId) {
        loadData();
        currentWorldId = worldId;
        currentTotalSeconds = worldTimes.getOrDefault(worldId, 0L);
        currentSessionSeconds = 0;
        tickCounter = 0;
        autoSaveCounter = 0;

        LifeTimeConfig config = LifeTimeConfig.getInstance();
        if (config.autoStartTimers) {
            totalRunning = true;
            sessionRunning = true;
            config.isTotalPaused = false;
            config.isSessionPaused = false;
            LifeTimeConfig.save();
        } else {
            totalRunning = !config.isTotalPaused;
            sessionRunning = !config.isSessionPaused;
        }
    }

    /**
     * Clearing currentWorldId keeps the autosave in tick from writing under the old id, and with
     * both flags off tick returns at once.
     */
    public static void pause() {
        if (currentWorldId != null) {
            worldTimes.put(currentWorldId, currentTotalSeconds);
            saveData();
        }
        totalRunning = false;
        sessionRunning = false;
        currentWorldId = null;
    }

    public static void tick() {
        if (!totalRunning && !sessionRunning)
            return;

        // The counter advances while either timer runs. Each 20 calls add one second to each
        // running timer, and 60 such seconds (1200 calls) trigger an autosave.
        tickCounter++;
        if (tickCounter >= 20) {
            tickCounter = 0;
            if (totalRunning)
                currentTotalSeconds++;
            if (sessionRunning)
                currentSessionSeconds++;

            autoSaveCounter++;
            if (autoSaveCounter >= 60) {
                autoSaveCounter = 0;
                if (currentWorldId != null) {
                    worldTimes.put(currentWorldId, currentTotalSeconds);
                    saveData();
                }
            }
        }
    }

    public static long getElapsedSeconds() {
        return currentTotalSeconds;
    }

    public static long getSessionSeconds() {
        return currentSessionSeconds;
    }

    public static boolean isTotalRunning() {
        return totalRunning;
    }

    public static boolean isSessionRunning() {
        return sessionRunning;
    }

    /**
     * Only flips the in-memory flag; the paused flags in the config are left as they are.
     */
    public static void setTotalRunning(boolean r) {
        totalRunning = r;
    }

    public static void setSessionRunning(boolean r) {
        sessionRunning = r;
    }

    private static void loadData() {
        // A missing file, an empty file (Gson returns null), malformed JSON or a read error all
        // leave an empty map, so every world starts at zero.
        if (!Files.exists(DATA_FILE)) {
            worldTimes = new HashMap<>();
            return;
        }
        try (Reader reader = Files.newBufferedReader(DATA_FILE)) {
            Type type = new TypeToken<Map<String, Long>>() {
            }.getType();
            Map<String, Long> loaded = GSON.fromJson(reader, type);
            worldTimes = loaded != null ? loaded : new HashMap<>();
        } catch (IOException | JsonParseException e) {
            LifeTime.LOGGER.error("[lifetime] Failed to load play time data", e);
            worldTimes = new HashMap<>();
        }
    }

    /**
     * Creates the config directory if needed and overwrites the whole file. A write failure is
     * only logged, and the in-memory totals stay as they are.
     */
    private static void saveData() {
        try {
            Files.createDirectories(DATA_FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(DATA_FILE)) {
                GSON.toJson(worldTimes, writer);
            }
        } catch (IOException e) {
            LifeTime.LOGGER.error("[lifetime] Failed to save play time data", e);
        }
    }
}
