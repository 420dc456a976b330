/*
 * Fabric entry point whose initialization only writes one info line to a logger named after
 * MOD_ID.
 */
package com.zaldatra;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZaldaTra implements ModInitializer {
	public static final String MOD_ID = "scoreboard-health-indicators";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Now with scoreboard support!");
	}
}
