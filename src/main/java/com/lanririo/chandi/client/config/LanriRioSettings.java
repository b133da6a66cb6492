/*
 * Keeps the client settings as one static instance, read from a JSON file in the Fabric config
 * directory with Gson. Until load runs, get returns the built-in defaults. A missing file is
 * written out with defaults. A file that cannot be read or parsed leaves defaults in memory
 * without being overwritten. After a successful parse, sanitise clamps the duration and replaces
 * null array or mode values.
 */
package com.lanririo.chandi.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.lanririo.chandi.LanriRio;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class LanriRioSettings {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "hotbar-guard.json";
    /**
     * Bounds in milliseconds that sanitise enforces on confirmationDurationMs.
     */
    private static final int MIN_DURATION_MS = 500;
    private static final int MAX_DURATION_MS = 10_000;

    public enum ProtectionMode {
        ALL,
        NONE,
        LISTED
    }

    /**
     * Starts as defaults so that callers of get before load never see null.
     */
    private static LanriRioSettings instance = new LanriRioSettings();

    public boolean enabled = true;
    public int confirmationDurationMs = 3000;
    public ProtectionMode protectionMode = ProtectionMode.ALL;
    /**
     * ProtectionRules only consults this list in LISTED mode; entries are trimmed and compared
     * without case.
     */
    public String[] protectedItems = {
            "minecraft:diamond_sword",
            "minecraft:netherite_sword",
            "minecraft:diamond_helmet",
            "minecraft:diamond_chestplate",
            "minecraft:diamond_leggings",
            "minecraft:diamond_boots",
            "minecraft:netherite_helmet",
            "minecraft:netherite_chestplate",
            "minecraft:netherite_leggings",
            "minecraft:netherite_boots"
    };
    public boolean showOverlay = true;
    public boolean guardQuickMove = true;
    public boolean playSounds = true;

    /**
     * Gson builds instances through this no-arg constructor, so keys missing from the JSON keep
     * their field defaults.
     */
    private LanriRioSettings() {
    }

    public static LanriRioSettings get() {
        return instance;
    }

    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        if (!Files.exists(path)) {
            instance = new LanriRioSettings();
            instance.write(path);
            LanriRio.LOGGER.info("Created default config at {}", path);
            return;
        }

        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            LanriRioSettings loaded = GSON.fromJson(reader, LanriRioSettings.class);
            // Gson returns null for an empty file, which is treated the same as a missing one.
            instance = loaded != null ? loaded : new LanriRioSettings();
            instance.sanitise();
            LanriRio.LOGGER.info("Loaded config from {}", path);
        } catch (IOException | JsonSyntaxException e) {
            LanriRio.LOGGER.warn("Could not read config, using defaults", e);
            instance = new LanriRioSettings();
        }
    }

    private void write(Path path) {
        try {
            // Creates the config directory if needed, so the first write can succeed.
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException e) {
            LanriRio.LOGGER.warn("Could not write config to {}", path, e);
        }
    }

    private void sanitise() {
        // For example, 200 becomes 500 and 60000 becomes 10000.
        confirmationDurationMs = Math.clamp(confirmationDurationMs, MIN_DURATION_MS, MAX_DURATION_MS);
        if (protectedItems == null) {
            protectedItems = new String[0];
        }
        // ProtectionRules switches on this value, so a null here would make that switch fail.
        if (protectionMode == null) {
            protectionMode = ProtectionMode.ALL;
        }
    }
}
