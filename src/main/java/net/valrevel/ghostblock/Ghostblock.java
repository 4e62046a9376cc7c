package net.valrevel.ghostblock;

import dev.faststats.Metrics;
import dev.faststats.fabric.FabricContext;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Ghostblock implements ModInitializer {
	// This logger is used to write text to the console and the log file.
	// It is considered best practice to use your mod id as the logger's name.
	// That way, it's clear which mod wrote info, warnings, and errors.
	private static final String MOD_ID = "ghostblock";
	private static final String FASTSTATS_TOKEN = "YOUR_FASTSTATS_TOKEN";
	private static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	private Object fastStatsContext;

	@Override
	public void onInitialize() {
		initializeFastStats();
	}

	/**
	 * Catches Throwable, not only Exception, so linkage errors from the stats library cannot abort
	 * mod startup. If it fails, the context stays null and the mod runs without stats.
	 */
	private void initializeFastStats() {
		try {
			fastStatsContext = new FabricContext.Factory(MOD_ID, FASTSTATS_TOKEN)
					.metrics(Metrics.Factory::create)
					.create();
		} catch (Throwable throwable) {
			LOGGER.warn("FastStats failed to initialize; GhostBlock will continue without stats.", throwable);
		}
	}
}
