/*
 * Each test runs the launcher over a fresh temporary folder, sometimes after writing
 * config/lifetime.json or lifetime_data.json, then checks the printed lines and the files left in
 * config. The expected values show 20 ticks counting as one second, and frame printing one text
 * line per drawn string. A run starts a new process, so whatever a rerun shows was carried over
 * through the files.
 */
package com.mideno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's jobs, each through the stand-in game's launcher and typed lines. */
class LifeTimeTest {
    /**
     * Turns the session counter on 20 above the total's line, so the two draw at y=281 and y=301
     * and can be told apart.
     */
    private static final String SESSION_SHOWN = "\"sessionTime\": {\"enabled\": true, \"positionY\": -20}";

    @TempDir
    Path dir;

    @Test
    void startWritesDefaultsAndUsesTheFileAfter() throws Exception {
        Game game = new Game(dir);
        // With no config file the defaults are written, and only the total counter is drawn, at
        // y=301.
        String out = game.run("join sp A", "frame");
        assertTrue(out.contains("[lifetime] Mod loaded successfully!") && out.contains("[lifetime] Client initialized!"), out);
        assertTrue(game.read("lifetime.json").startsWith("{\"autoStartTimers\":true,\"syncCommands\":true,\"isTotalPaused\":false"));
        assertTrue(out.contains("text \"0m 0s\" x=305.0 y=301.0"), out);

        game.config("{\"totalTime\": {\"enabled\": false}, " + SESSION_SHOWN + "}");
        out = game.run("join sp A", "frame");
        assertTrue(out.contains("text \"0m 0s\" x=305.0 y=281.0") && !out.contains("y=301.0"), out);

        // An empty file, and below it one missing its closing brace, both fall back to the
        // defaults, so the y=281 line that the last file asked for is gone.
        game.config("");
        out = game.run("join sp A", "frame");
        assertTrue(out.contains("text \"0m 0s\" x=305.0 y=301.0") && !out.contains("y=281.0"), out);

        game.config("{\"totalTime\": {\"enabled\": false}, " + SESSION_SHOWN);
        out = game.run("join sp A", "frame");
        assertTrue(out.contains("text \"0m 0s\" x=305.0 y=301.0") && !out.contains("y=281.0"), out);
    }

    @Test
    void totalTimeIsKeptPerWorld() throws Exception {
        Game game = new Game(dir);
        // Time is kept per world key: 100 ticks in sp A give 5 s, 20 in sp B 1 s, 40 on the server
        // 2 s, and 60 ticks after a nameless join 3 s under unknown. No world reaches 1200 ticks,
        // yet all four are on disk.
        game.run("join sp A", "tick 100", "leave", "join sp B", "tick 20", "join mp example.org", "tick 40", "join", "tick 60");
        assertEquals(Map.of("sp_A", 5.0, "sp_B", 1.0, "mp_example.org", 2.0, "unknown", 3.0),
                new Gson().fromJson(game.read("lifetime_data.json"), Map.class));
        // The new process loads the 5 s saved for sp A and adds 20 ticks, so it shows 0m 6s.
        assertTrue(game.run("join sp A", "tick 20", "frame").contains("text \"0m 6s\""));
    }

    @Test
    void totalTimeIsSavedEveryMinuteAndAnEmptyOrBrokenFileStartsAtZero() throws Exception {
        Game game = new Game(dir).start();
        Path data = dir.resolve("config/lifetime_data.json");
        // 1199 ticks is one short of a minute, so no file exists yet; one more tick makes 1200,
        // which is saved as 60.
        game.type("join sp A", "tick 1199");
        assertFalse(Files.exists(data));
        game.type("tick");
        assertEquals("{\"sp_A\":60}", game.read("lifetime_data.json"));
        game.finish();

        // An empty data file, and then one holding a string instead of a number, both restart sp A
        // at zero, so 20 ticks show 0m 1s.
        Files.writeString(data, "");
        assertTrue(game.run("join sp A", "tick 20", "frame").contains("text \"0m 1s\""));

        Files.writeString(data, "{\"sp_A\": \"60s\"}");
        assertTrue(game.run("join sp A", "tick 20", "frame").contains("text \"0m 1s\""));
    }

    @Test
    void sessionTimeStartsAtZeroOnEachJoin() throws Exception {
        Game game = new Game(dir);
        game.config("{" + SESSION_SHOWN + "}");
        // Total runs 40 then 20 ticks, which is 3 s, but the rejoin restarts session, which shows
        // 1 s.
        String out = game.run("join sp A", "tick 40", "leave", "join sp A", "tick 20", "frame");
        assertTrue(out.contains("text \"0m 3s\" x=305.0 y=301.0") && out.contains("text \"0m 1s\" x=305.0 y=281.0"), out);
    }

    @Test
    void commandsRunAndPauseTheTimersAndSaveTheFlags() throws Exception {
        Game game = new Game(dir);
        game.config("{" + SESSION_SHOWN + "}");
        game.start();
        assertTrue(game.type("join sp A", "/totaltime").contains("Unknown or incomplete command: totaltime"));
        // syncCommands is on by default, so pausing total pauses session too, and both flags are
        // saved.
        game.type("tick 20", "/totaltime pause");
        assertTrue(game.read("lifetime.json").contains("\"isTotalPaused\":true,\"isSessionPaused\":true"));
        game.type("tick 20", "/sessiontimer start", "tick 20", "/sessiontimer pause");
        assertTrue(game.read("lifetime.json").contains("\"isTotalPaused\":true,\"isSessionPaused\":true"));
        // Total ran 20 ticks before its pause and 20 after its start, 2 s; session also ran the 20
        // ticks it was started alone, 3 s.
        String out = game.finish("tick 20", "/totaltime start", "tick 20", "frame");
        assertTrue(out.contains("Total time started\ntext \"0m 2s\" x=305.0 y=301.0") && out.contains("\"0m 3s\" x=305.0 y=281.0"), out);
        assertTrue(game.read("lifetime.json").contains("\"isTotalPaused\":false,\"isSessionPaused\":false"));

        // With syncCommands off, only total pauses: in the new world it stays at 0 s while session
        // counts 1 s.
        game.config("{\"syncCommands\": false, " + SESSION_SHOWN + "}");
        out = game.run("join sp B", "/totaltime pause", "tick 20", "frame");
        assertTrue(out.contains("\"0m 0s\" x=305.0 y=301.0") && out.contains("\"0m 1s\" x=305.0 y=281.0"), out);
        assertTrue(game.read("lifetime.json").contains("\"isTotalPaused\":true,\"isSessionPaused\":false"));
    }

    @Test
    void autoStartClearsThePauseFlagsOrEachTimerResumesItsOwn() throws Exception {
        Game game = new Game(dir);
        // With autoStartTimers off, each timer keeps its saved flag, so the paused total stays at
        // 0 s.
        game.config("{\"autoStartTimers\": false, \"isTotalPaused\": true, " + SESSION_SHOWN + "}");
        String out = game.run("join sp A", "tick 20", "frame");
        assertTrue(out.contains("\"0m 0s\" x=305.0 y=301.0") && out.contains("\"0m 1s\" x=305.0 y=281.0"), out);

        // With autoStartTimers on, joining clears both saved pause flags and writes them back.
        game.config("{\"isTotalPaused\": true, \"isSessionPaused\": true, " + SESSION_SHOWN + "}");
        out = game.run("join sp A", "tick 20", "frame");
        assertTrue(out.contains("\"0m 1s\" x=305.0 y=301.0") && out.contains("\"0m 1s\" x=305.0 y=281.0"), out);
        assertTrue(game.read("lifetime.json").contains("\"isTotalPaused\":false,\"isSessionPaused\":false"));
    }

    @Test
    void hudDrawsTheCountersWithTheirStyle() throws Exception {
        Game game = new Game(dir);
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/lifetime_data.json"), "{\"sp_A\": 86703}");
        game.config("""
                {"totalTime": {"enabled": true, "textScale": 2.0, "showShadow": false, "textColor": -16711936, "positionX": 10},
                 "sessionTime": {"enabled": true, "showDays": false, "showHours": false, "showMinutes": false, "showSeconds": false}}""");
        // 86703 s is 86400 + 300 + 3, which is 1d 0h 5m 3s, and -16711936 is 0xFF00FF00. The
        // session counter shows no unit, so only one text line may remain.
        assertEquals("text \"1d 0h 5m 3s\" x=264.0 y=301.0 scale=2.00 color=#FF00FF00 shadow=false\n",
                game.run("join sp A", "frame").replaceAll("(?m)^(?!text ).*\n", ""));

        // Without days, the day folds into 24h; granular colours draw each unit as its own string,
        // with hours in -65536 (0xFFFF0000).
        game.config("""
                {"totalTime": {"enabled": true, "showDays": false, "useGranularColors": true, "colorHours": -65536}}""");
        String out = game.run("join sp A", "frame");
        assertTrue(out.contains("text \"24h \" x=293.0 y=301.0 scale=1.00 color=#FFFF0000 shadow=true\n"
                + "text \"5m \" x=317.0 y=301.0 scale=1.00 color=#FFFFFFFF shadow=true\n"
                + "text \"3s\" x=335.0 y=301.0 scale=1.00 color=#FFFFFFFF shadow=true\n"), out);

        game.config("""
                {"totalTime": {"enabled": true, "useRainbow": true},
                 "sessionTime": {"enabled": true, "positionY": -20, "useRainbow": true, "rainbowFlowing": true}}""");
        out = game.run("join sp A", "frame");
        assertTrue(out.matches("(?s).*text \"1d 0h 5m 3s\" x=287.0 y=301.0 scale=1.00 color=#FF(?!FFFFFF)\\w{6} .*"), out);
        // A flowing rainbow draws the session's 0m 0s one character per string, each 6 apart.
        assertTrue(out.matches("(?s).*\"0\" x=305.0 y=281.0 .*\"m\" x=311.0 y=281.0 .*\" \" x=317.0 .*\"0\" x=323.0 .*\"s\" x=329.0 .*"), out);
    }
}
