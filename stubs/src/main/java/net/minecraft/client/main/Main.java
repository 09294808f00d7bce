// Stand-in for the game's launcher: plays the host's part. It loads the mods through their
// fabric.mod.json entrypoints, then reads typed lines from standard input, one action a line.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;

public class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        FabricLoader loader = FabricLoader.getInstance();
        for (int i = 0; i + 1 < args.length; i++)
            if (args[i].equals("--gameDir"))
                loader.gameDir = Path.of(args[i + 1]);
        loader.loadMods();
        for (ModInitializer mod : loader.getEntrypoints("main", ModInitializer.class))
            mod.onInitialize();
        for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class))
            mod.onInitializeClient();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Listeners get null for the registry access and run once, before any world is joined;
        // Fabric API passes a command build context and fires the callback when a server's command
        // tree arrives.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(l -> l.register(dispatcher, null));
        FabricClientCommandSource source = message -> System.out.println(message.getString());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        MouseButtonEvent held = null;
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
            String[] words = line.trim().split(" +");
            switch (words[0]) {
                case "join" -> {
                    leave();
                    if (words.length > 2 && words[1].equals("sp"))
                        CLIENT.singleplayerServer = new IntegratedServer(loader.gameDir.resolve("saves").resolve(words[2]));
                    else if (words.length > 2 && words[1].equals("mp"))
                        CLIENT.currentServer = new ServerData(words[2]);
                    CLIENT.inWorld = true;
                    // Handler and sender are null here, where Fabric API passes the connection's
                    // network handler and packet sender.
                    ClientPlayConnectionEvents.JOIN.listeners.forEach(l -> l.onPlayReady(null, null, CLIENT));
                }
                case "leave" -> leave();
                case "tick" -> {
                    for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--)
                        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(CLIENT));
                }
                case "frame" -> {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    if (CLIENT.inWorld)
                        HudElementRegistry.ELEMENTS.values().forEach(e -> e.extractRenderState(graphics, null));
                    if (CLIENT.screen != null)
                        CLIENT.screen.extractRenderState(graphics, 0, 0, 0);
                }
                case "modmenu" -> {
                    for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class))
                        CLIENT.setScreenAndShow(api.getModConfigScreenFactory().create(CLIENT.screen));
                }
                case "press", "drag", "release" -> {
                    if (CLIENT.screen == null)
                        continue;
                    int button = words.length > 3 ? Integer.parseInt(words[3]) : held != null ? held.button() : 0;
                    MouseButtonEvent event = new MouseButtonEvent(Double.parseDouble(words[1]), Double.parseDouble(words[2]), button);
                    if (words[0].equals("press")) {
                        held = event;
                        CLIENT.screen.mouseClicked(event, false);
                    } else if (words[0].equals("drag") && held != null) {
                        CLIENT.screen.mouseDragged(event, event.x() - held.x(), event.y() - held.y());
                        held = event;
                    } else if (words[0].equals("release")) {
                        held = null;
                        CLIENT.screen.mouseReleased(event);
                    }
                }
                case "type" -> {
                    if (CLIENT.screen != null)
                        CLIENT.screen.charTyped(line.trim().substring(4).trim());
                }
                default -> {
                    if (line.startsWith("/")) {
                        try {
                            dispatcher.execute(line.substring(1), source);
                        } catch (CommandSyntaxException e) {
                            System.out.println(e.getMessage());
                        }
                    } else if (!line.isBlank()) {
                        System.out.println("Unknown action: " + line);
                    }
                }
            }
        }
        leave();
    }

    private static void leave() {
        if (CLIENT.inWorld)
            ClientPlayConnectionEvents.DISCONNECT.listeners.forEach(l -> l.onPlayDisconnect(null, CLIENT));
        CLIENT.inWorld = false;
        CLIENT.singleplayerServer = null;
        CLIENT.currentServer = null;
    }
}
