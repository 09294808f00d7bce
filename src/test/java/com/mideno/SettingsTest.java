/*
 * Each test opens the settings screen with the typed modmenu line, drives it with presses, typed
 * text and frames, then checks config/lifetime.json and the drawn text. Rows stack 12 pixels apart
 * from y=40. A press at x=14 can only land on a tab or a group header, since option rows start at
 * x=20, while x=24 also hits option rows.
 */
package com.mideno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings screen that Mod Menu opens, and the position screen, through typed lines. */
class SettingsTest {
    /** Press points of the settings screen's tabs and buttons. */
    private static final String GLOBAL = "press 14 22", TOTAL = "press 174 22", SESSION = "press 334 22",
            SAVE = "press 424 342", CANCEL = "press 534 342", POSITION = "press 24 66";

    @TempDir
    Path dir;

    @Test
    void settingsAreSavedToTheFileAndDrawnOrCancelled() throws Exception {
        Game game = new Game(dir).start();
        game.type("join sp A");
        String defaults = game.read("lifetime.json");
        // Toggling an option and then cancelling leaves the file as it was, because pending values
        // are applied only by Save.
        game.type("modmenu", "press 24 54", CANCEL);
        assertEquals(defaults, game.read("lifetime.json"));

        // A typed 9 on the scale slider is clamped and saved as 3.0. #00FF00 has no alpha and is
        // stored opaque as -16711936; #FFFF0000 is stored as -65536.
        String out = game.finish("modmenu", GLOBAL, "press 24 54", "press 24 66",
                TOTAL, "press 24 78", "type 9", "press 24 90", "press 14 102", "press 24 114", "type #00FF00",
                "press 14 150", "press 24 186",
                SESSION, "press 24 54", "press 14 114", "press 24 126", "press 24 138", "press 24 150", "type 2.5",
                "press 14 162", "press 24 174", "press 24 222", "type #FFFF0000", SAVE, "leave", "join sp A", "frame");
        String saved = game.read("lifetime.json");
        assertTrue(saved.startsWith("{\"autoStartTimers\":false,\"syncCommands\":false,"), saved);
        assertTrue(saved.contains("\"textScale\":3.0,\"showShadow\":false,\"showDays\":true,\"showHours\":true,\"showMinutes\":false,"
                + "\"showSeconds\":true,\"textColor\":-16711936,"), saved);
        assertTrue(saved.contains("\"sessionTime\":{\"enabled\":true,"), saved);
        assertTrue(saved.contains("\"useGranularColors\":true,\"colorDays\":-1,\"colorHours\":-1,\"colorMinutes\":-1,"
                + "\"colorSeconds\":-65536,\"useRainbow\":true,\"rainbowFlowing\":true,\"rainbowSpeed\":2.5}}"), saved);
        assertTrue(out.contains("text \"0s\" x=302.0 y=301.0 scale=3.00 color=#FF00FF00 shadow=false"), out);
        assertTrue(out.matches("(?s).*\"0\" x=305.0 y=281.0 .*\"m\" x=311.0 y=281.0 .*\" \" x=317.0 .*\"s\" x=329.0 .*"), out);
    }

    @Test
    void countersAreDraggedIntoPlaceThenSavedOrCancelled() throws Exception {
        Game game = new Game(dir).start();
        String out = game.type("modmenu", TOTAL, POSITION, "frame");
        // Only the total counter is labelled, as the session counter is off by default.
        assertTrue(out.contains("text \"Total Time Counter\" x=266.0 y=301.0") && !out.contains("Session Counter"), out);
        assertTrue(out.contains("text \"Drag a counter with the left mouse button\" x=197.0 y=20.0 scale=1.00 color=#FFFFFFFF"), out);

        // None of these moves the counter: the first drag uses button 1, not the left button the
        // screen asks for, and the other two start off its box.
        out = game.type("press 300 305 1", "drag 400 300", "release 400 300 1", "press 10 10", "drag 20 20",
                "release 20 20", "press 280 285", "drag 290 290", "release 290 290", "frame");
        assertTrue(out.contains("text \"Total Time Counter\" x=266.0 y=301.0"), out);
        // This drag moves the counter by (10, -5), and the press at 536,332 writes that to the
        // file.
        game.type("press 270 305", "drag 280 300", "release 280 300", "press 536 332");
        assertTrue(game.read("lifetime.json").contains("\"totalTime\":{\"enabled\":true,\"positionX\":10,\"positionY\":-5,"));

        String saved = game.read("lifetime.json");
        // The drag by (100, -100) is dropped by the press at 426,332, so the file is unchanged,
        // and reopening shows 266+10 and 301-5.
        out = game.finish(POSITION, "press 280 300", "drag 380 200", "release 380 200", "press 426 332", POSITION, "frame");
        assertEquals(saved, game.read("lifetime.json"));
        assertTrue(out.contains("text \"Total Time Counter\" x=276.0 y=296.0"), out);
    }

    @Test
    void theHitBoxFollowsTheScale() throws Exception {
        Game game = new Game(dir);
        game.config("{\"totalTime\": {\"enabled\": true, \"textScale\": 2.0}}");
        // The final y of 303 is the scale-2 counter's 301 plus the second drag's 2, so the press
        // at 420,318 lay inside its scaled box.
        String out = game.run("modmenu", TOTAL, POSITION, "press 430 318", "drag 440 318", "release 440 318",
                "press 420 318", "drag 430 320", "release 430 320", "frame");
        assertTrue(out.contains("text \"Total Time Counter\" x=222.0 y=303.0 scale=2.00"), out);
    }
}
