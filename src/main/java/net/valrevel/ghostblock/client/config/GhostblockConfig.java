/*
 * Stores two client toggles as a pretty-printed JSON file in the loader's config directory. load
 * copies the file's values into the static flags on GhostblockClient, and save writes those flags
 * back out. A missing or empty file is replaced by one holding the current flag values. Unreadable
 * or malformed JSON is ignored and leaves the flags as they were.
 */
package net.valrevel.ghostblock.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.valrevel.ghostblock.client.GhostblockClient;

public final class GhostblockConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "ghostblock.json";
	private GhostblockConfig(){}
	public static void load(){
		Path path = getConfigPath();
		if (!Files.exists(path)){save();return;}
		try (Reader reader = Files.newBufferedReader(path)){
			ConfigData config = GSON.fromJson(reader, ConfigData.class);
			// Gson returns null for an empty file, so the current settings are written to give the
			// next load a valid document.
			if (config == null){save();return;}
			GhostblockClient.clickDisappearGhostBlocks = config.ClickDisappear;
			GhostblockClient.placeOnYourselfGhostBlocks = config.PlaceOnYourself;
		} catch (IOException | JsonSyntaxException ignored){}
	}
	public static boolean save(){
		Path path = getConfigPath();
		try {
			// Creates the config directory when it is absent so the writer can open the file; any
			// IO failure is returned as false instead of thrown.
			Files.createDirectories(path.getParent());
			try (Writer writer = Files.newBufferedWriter(path)){GSON.toJson(ConfigData.fromCurrentSettings(), writer);}
			return true;
		} catch (IOException ignored){return false;}
	}
	public static Path getConfigPath(){return FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);}
	private static final class ConfigData {
		/**
		 * These field names are the JSON keys, so renaming them breaks existing files; a key
		 * missing from the file leaves its field false.
		 */
		private boolean ClickDisappear, PlaceOnYourself;
		private static ConfigData fromCurrentSettings(){
			ConfigData config = new ConfigData();
			config.ClickDisappear = GhostblockClient.clickDisappearGhostBlocks;
			config.PlaceOnYourself = GhostblockClient.placeOnYourselfGhostBlocks;
			return config;
		}
	}
}
