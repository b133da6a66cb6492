/*
 * Drives the client through the mod as a player would, checking the settings file, the drop and
 * shift-click guards, and the panel drawn into each frame. Each test calls start first. It
 * rewrites or removes the settings file, builds a new Minecraft whose constructor runs the mod
 * entrypoints, and puts one diamond sword in hotbar slot 0. The drop, shift and frame helpers then
 * act on the minecraft and inventory fields that start last replaced.
 */
package com.lanririo.chandi;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanririo.chandi.client.config.LanriRioSettings;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** Plays the game stand-in as a player would; the mixins join the mod to it, as in the game. */
class HotbarGuardTest {
    /**
     * Relative to the working directory, like FabricLoader.getConfigDir, which resolves "config"
     * there, so this is the file the loaded mod reads and writes.
     */
    private static final Path CONFIG = Path.of("config", "hotbar-guard.json");
    private static final String SWORD = "minecraft:diamond_sword";

    private Minecraft minecraft;
    private Inventory inventory;

    /** Starts the game with this settings file, or with none. */
    private void start(String settings, int width, int height) throws IOException {
        Files.createDirectories(CONFIG.getParent());
        // Deleting first means a null argument really leaves no file, so the mod's default-writing
        // path runs.
        Files.deleteIfExists(CONFIG);
        if (settings != null) {
            Files.writeString(CONFIG, settings);
        }
        // The constructor runs the mod entrypoints, which load or create the settings, so the file
        // must be in place before this line.
        minecraft = new Minecraft(width, height);
        inventory = minecraft.player.getInventory();
        // A count of 1 means a single thrown or moved item empties slot 0, which is what drop()
        // and shift() test for.
        give(0, SWORD);
    }

    private void start(String settings) throws IOException {
        start(settings, 427, 240);
    }

    private void give(int slot, String id) {
        inventory.setItem(slot, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(id)), 1));
    }

    /** Releases the drop key, lets a tick pass, and presses it again; true when slot 0 was thrown. */
    private boolean drop() {
        minecraft.options.keyDrop.setDown(false);
        // The tick runs the END_CLIENT_TICK listeners while the key is up, so the press below is
        // fresh rather than part of a hold.
        minecraft.tick();
        minecraft.pressDrop();
        return inventory.getItem(0).isEmpty();
    }

    /** Shift-clicks slot 0 in the inventory screen; true when its stack moved. */
    private boolean shift() {
        // A screen is opened only when none is, so repeated calls click on one screen, and a test
        // must close it before drop(), since pressDrop throws nothing while a screen is open.
        if (minecraft.gui.screen() == null) {
            minecraft.gui.setScreen(new AbstractContainerScreen(inventory) {
            });
        }
        ((AbstractContainerScreen) minecraft.gui.screen()).slotClicked(new Slot(inventory, 0), 0,
                new MouseButtonEvent(0, 0, 0), ContainerInput.QUICK_MOVE);
        // Slot 0 is a hotbar slot, so a move that goes through sends the sword to slot 9 while the
        // main slots are empty.
        return inventory.getItem(0).isEmpty();
    }

    private String frame() {
        return String.join("\n", minecraft.extractFrame().calls());
    }

    @Test
    void loadingRunsBothEntrypointsAndWritesDefaultSettings() throws IOException {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Captures what the mod logs to System.err; the finally restores the real stream even if
        // start throws.
        System.setErr(new PrintStream(log, true));
        try {
            start(null);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Hotbar Guard initialized"), log::toString);
        assertTrue(log.toString().contains("Created default config"), log::toString);
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("\"confirmationDurationMs\": 3000") && written.contains("\"protectionMode\": \"ALL\""),
                written);
    }

    @Test
    void settingsAreReadAndSanitised() throws IOException {
        // Every value is invalid: 50 ms is below the floor, SOME is not a mode, and the list is
        // null.
        String low = "{\"confirmationDurationMs\": 50, \"protectionMode\": \"SOME\", \"protectedItems\": null}";
        start(low);
        LanriRioSettings settings = LanriRioSettings.get();
        assertEquals(500, settings.confirmationDurationMs);
        assertEquals(LanriRioSettings.ProtectionMode.ALL, settings.protectionMode);
        assertArrayEquals(new String[0], settings.protectedItems);
        assertEquals(low, Files.readString(CONFIG), "an existing file is never rewritten");

        start("{\"confirmationDurationMs\": 60000, \"showOverlay\": false}");
        // 60000 ms is capped at 10000, while showOverlay keeps the false given in the file.
        assertEquals(10_000, LanriRioSettings.get().confirmationDurationMs);
        assertFalse(LanriRioSettings.get().showOverlay);
    }

    @Test
    void unreadableOrEmptySettingsLeaveDefaults() throws IOException {
        for (String broken : new String[] {"{\"enabled\": false", ""}) {
            // A valid file with non-default values goes first, so the asserts below fail if those
            // values survive the broken file.
            start("{\"enabled\": false, \"confirmationDurationMs\": 700}");
            start(broken);
            assertTrue(LanriRioSettings.get().enabled, broken);
            assertEquals(3000, LanriRioSettings.get().confirmationDurationMs);
            assertEquals(broken, Files.readString(CONFIG));
        }
    }

    @Test
    void dropAsksForAFreshSecondPress() throws IOException {
        start(null);
        assertFalse(drop());
        // Pressed again with no release, so the key has been down since the first press.
        minecraft.pressDrop();
        assertFalse(inventory.getItem(0).isEmpty(), "a key held since the first press does not confirm");
        assertTrue(drop());
    }

    @Test
    void slotSwitchOtherStackAndExpiryCancelTheDrop() throws IOException, InterruptedException {
        start("{\"confirmationDurationMs\": 500}");
        // Slot 1 holds the same item, so only the change of slot, not a different item, can cancel
        // while slot 1 is selected.
        give(1, SWORD);
        assertFalse(drop());
        inventory.setSelectedSlot(1);
        minecraft.tick();
        inventory.setSelectedSlot(0);
        assertFalse(drop(), "a slot switch cancels");

        give(0, "minecraft:netherite_sword");
        // One tick with a different stack in slot 0 cancels, even though the sword is back before
        // the next press.
        minecraft.tick();
        give(0, SWORD);
        assertFalse(drop(), "another stack cancels");

        // 600 ms outlasts the 500 ms window, so the next press starts over and only the one after
        // it confirms.
        Thread.sleep(600);
        assertFalse(drop(), "expiry cancels");
        assertTrue(drop());
    }

    @Test
    void quickMoveAsksForASecondShiftClick() throws IOException {
        start(null);
        assertFalse(shift());
        assertTrue(frame().contains("text \"Move Diamond Sword?\""), frame());
        assertTrue(shift());
        assertFalse(inventory.getItem(9).isEmpty());

        give(0, SWORD);
        assertFalse(shift());
        minecraft.gui.setScreen(null);
        assertFalse(drop());
        minecraft.tick();
        assertFalse(shift(), "a drop press that took over the panel ends the pending shift-click");
    }

    @Test
    void panelIsDrawnInTheWorldAndOnceOverAScreen() throws IOException {
        start(null);
        assertEquals("", frame());
        drop();
        // The time left starts from 3000 ms and reads 3.0s or a little less, such as 2.9s, so it
        // is masked to keep the check free of timing.
        String world = frame().replaceAll("\"[23]\\.\\ds\"", "TIME");
        // Worked numbers: at 6 px a character, the hint's 25 characters span 150 px, so 265 + 150
        // = 415, and the panel ends 6 px later at 421, which is also 6 px inside the 427-wide GUI;
        // 234 is likewise 6 px above the 240 bottom.
        assertTrue(world.startsWith("fill 230,199 421,234 C0100010\ntext TIME 236,205 FFFF5555\n"), world);
        assertTrue(world.contains("text \"Drop Diamond Sword?\" 265,205")
                && world.contains("text \"Press drop again to throw\" 265,214"), world);

        minecraft.gui.setScreen(new AbstractContainerScreen(inventory) {
        });
        String overScreen = frame();
        // The HUD and the open screen both draw into this frame, yet the panel's fill appears only
        // once.
        assertTrue(overScreen.contains("Drop Diamond Sword?")
                && overScreen.indexOf("fill 230,199") == overScreen.lastIndexOf("fill 230,199"), overScreen);
    }

    @Test
    void lastSecondShowsTheTimeLeft() throws IOException {
        start("{\"confirmationDurationMs\": 500}");
        drop();
        // With a 500 ms window, the time left shows as 0.1s to 0.5s, to one decimal place.
        assertTrue(frame().matches("(?s).*text \"0\\.[1-5]s\" .*"), frame());
    }

    @Test
    void panelShrinksOnATinyGuiAndHidesWithoutOverlay() throws IOException {
        start(null, 30, 20);
        drop();
        // On a 30x20 GUI the panel is 40 px wide against 191 at the default size, still starts 6
        // px in from the top-left, and runs past the right and bottom edges (46 > 30, 41 > 20).
        assertTrue(frame().startsWith("fill 6,6 46,41 C0100010"), frame());

        start("{\"showOverlay\": false}");
        assertFalse(drop());
        assertEquals("", frame());
    }

    @Test
    void protectionRulesPickWhatIsGuarded() throws IOException {
        // The listed id is padded and capitalised and sits beside a null entry, yet the sword is
        // guarded.
        start("{\"protectionMode\": \"LISTED\", \"protectedItems\": [\" Minecraft:Diamond_Sword \", null]}");
        assertFalse(drop(), "listed, trimmed and in any case");
        give(0, "minecraft:stick");
        assertTrue(drop(), "not listed");

        start("{\"protectionMode\": \"NONE\"}");
        assertTrue(drop());

        start("{\"enabled\": false}");
        // With the mod disabled, neither the shift-click nor the later drop is held back.
        assertTrue(shift());
        give(0, SWORD);
        minecraft.gui.setScreen(null);
        assertTrue(drop());

        start("{\"guardQuickMove\": false}");
        // Turning off guardQuickMove lets the first shift-click through while drops stay guarded.
        assertTrue(shift());
        give(0, SWORD);
        minecraft.gui.setScreen(null);
        assertFalse(drop(), "drops stay guarded");
    }
}
