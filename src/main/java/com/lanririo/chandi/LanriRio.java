/*
 * Fabric entrypoint that exposes the shared logger used by the settings and protection code, and
 * logs once at startup.
 */
package com.lanririo.chandi;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LanriRio implements ModInitializer {
	public static final String MOD_ID = "hotbar-guard";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hotbar Guard initialized");
	}
}
