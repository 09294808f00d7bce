/*
 * Wires the client side of the mod into Fabric's events. The setup loads the config first, then
 * adds the HUD element and a per-tick call into PlayTimeTracker. It also hooks server connections
 * so that joining starts the tracker under a per-world key and disconnecting pauses it. Two client
 * commands, totaltime and sessiontimer, switch the tracker's running flags. Each command also
 * mirrors the new state into the persisted paused flags and saves them, so the config file and the
 * tracker always change together.
 */
package com.mideno;

import com.mideno.config.LifeTimeConfig;
import com.mideno.hud.TimeHudRenderer;
import com.mideno.tracker.PlayTimeTracker;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.LevelResource;

public class LifeTimeClient implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Must run before the HUD and commands are registered, because both read
		// LifeTimeConfig.getInstance(), which load can replace.
		LifeTimeConfig.load();

		HudElementRegistry.addLast(
				Identifier.fromNamespaceAndPath(LifeTime.MOD_ID, "time_hud"),
				TimeHudRenderer::render);

		// Runs once at the end of every client tick, whether or not a world is open.
		ClientTickEvents.END_CLIENT_TICK.register(client -> PlayTimeTracker.tick());

		// The join callback defers its work with client.execute, so the world key is read and the
		// tracker started on the client thread.
		ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> client.execute(() -> {
			String worldId = getWorldIdentifier(client);
			PlayTimeTracker.start(worldId);

			LifeTime.LOGGER.info("[lifetime] Timer started for: {}", worldId);
		}));

		ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
			PlayTimeTracker.pause();
			LifeTime.LOGGER.info("[lifetime] Timer paused and saved.");
		});

		ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {

			// With syncCommands on, the total commands also start or pause the session counter,
			// keeping both in the same state. The sessiontimer commands never touch the total
			// counter.
			dispatcher.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal("totaltime")
					.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("start").executes(context -> {
						LifeTimeConfig config = LifeTimeConfig.getInstance();
						PlayTimeTracker.setTotalRunning(true);

						config.isTotalPaused = false;
						if (config.syncCommands) {
							PlayTimeTracker.setSessionRunning(true);
							config.isSessionPaused = false;
						}

						LifeTimeConfig.save();
						context.getSource().sendFeedback(Component.translatable("lifetime.command.total.start"));
						// Returning 1 reports one successful execution to Brigadier.
						return 1;
					}))
					.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("pause").executes(context -> {
						LifeTimeConfig config = LifeTimeConfig.getInstance();
						PlayTimeTracker.setTotalRunning(false);

						config.isTotalPaused = true;
						if (config.syncCommands) {
							PlayTimeTracker.setSessionRunning(false);
							config.isSessionPaused = true;
						}

						LifeTimeConfig.save();
						context.getSource().sendFeedback(Component.translatable("lifetime.command.total.pause"));
						return 1;
					})));

			dispatcher.register(LiteralArgumentBuilder.<FabricClientCommandSource>literal("sessiontimer")
					.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("start").executes(context -> {
						PlayTimeTracker.setSessionRunning(true);
						LifeTimeConfig config = LifeTimeConfig.getInstance();
						config.isSessionPaused = false; // Сохраняем состояние
						LifeTimeConfig.save();

						context.getSource().sendFeedback(Component.translatable("lifetime.command.session.start"));
						return 1;
					}))
					.then(LiteralArgumentBuilder.<FabricClientCommandSource>literal("pause").executes(context -> {
						PlayTimeTracker.setSessionRunning(false);
						LifeTimeConfig config = LifeTimeConfig.getInstance();
						config.isSessionPaused = true; // Сохраняем состояние
						LifeTimeConfig.save();

						context.getSource().sendFeedback(Component.translatable("lifetime.command.session.pause"));
						return 1;
					})));
		});

		LifeTime.LOGGER.info("[lifetime] Client initialized!");
	}

	/**
	 * Builds the key that PlayTimeTracker.start receives. A singleplayer world is keyed by its
	 * save folder name. For example, a world path ending in MyWorld/. has the parent MyWorld,
	 * which gives sp_MyWorld. A server is keyed by the address string of its server entry,
	 * prefixed with mp_.
	 */
	private static String getWorldIdentifier(Minecraft client) {
		if (client.hasSingleplayerServer() && client.getSingleplayerServer() != null) {
			// Folder name of the singleplayer world
			return "sp_" + client.getSingleplayerServer().getWorldPath(LevelResource.ROOT).getParent().getFileName().toString();
		} else if (client.getCurrentServer() != null) {
			return "mp_" + client.getCurrentServer().ip;
		}
		// Every connection that is neither a singleplayer world nor a known server shares this one
		// key.
		return "unknown";
	}
}
