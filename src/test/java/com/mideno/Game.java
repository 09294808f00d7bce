package com.mideno;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Starts the stand-in game's launcher with the mod, as the README does, in its own JVM over a game
 * folder, types lines into it and reads what it prints.
 */
final class Game {
    final Path dir;
    private Process process;
    private BufferedReader out;
    private Writer in;

    Game(Path dir) {
        this.dir = dir;
    }

    Game start() throws IOException {
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", dir.toString())
                .redirectErrorStream(true).start();
        out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        in = process.outputWriter(StandardCharsets.UTF_8);
        return this;
    }

    /**
     * Types the lines and a line the launcher does not know; returns what is printed before the
     * launcher answers that line, so all the lines before it have run.
     */
    String type(String... lines) throws IOException {
        in.write(String.join("\n", lines) + "\nmark\n");
        in.flush();
        StringBuilder seen = new StringBuilder();
        for (String line; (line = out.readLine()) != null && !line.equals("Unknown action: mark");)
            seen.append(line).append('\n');
        return seen.toString();
    }

    /** Types the lines and quits; returns what is printed. */
    String finish(String... lines) throws Exception {
        String rest = type(lines);
        in.write("quit\n");
        in.flush();
        process.waitFor();
        return rest;
    }

    /** A whole run: start, the typed lines, quit. */
    String run(String... lines) throws Exception {
        return start().finish(lines);
    }

    void config(String json) throws IOException {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/lifetime.json"), json);
    }

    String read(String file) throws IOException {
        return Files.readString(dir.resolve("config").resolve(file)).replaceAll("\\s", "");
    }
}
