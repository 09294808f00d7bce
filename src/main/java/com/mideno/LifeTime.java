/*
 * Registers the mod's common entry point and holds the mod id and the shared logger that the
 * client classes write to.
 */
package com.mideno;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LifeTime implements ModInitializer {
	public static final String MOD_ID = "lifetime";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("[lifetime] Mod loaded successfully!");
	}
}
