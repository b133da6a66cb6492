package com.lanririo.chandi.client;

import com.lanririo.chandi.client.config.LanriRioSettings;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Client entrypoint: loads config and wires the protection pipeline.
 *
 * <ul>
 *   <li>Drop keybind → {@link LanriRioKeyHandler}</li>
 *   <li>Shift-click in inventory → {@link LanriRioQuickMoveHandler}</li>
 *   <li>Countdown HUD → {@link LanriRioHud}</li>
 *   <li>Per-tick expiry checks → both handlers above</li>
 * </ul>
 */
public class LanriRioClient implements ClientModInitializer {
    private static LanriRioHud hud;
    private static LanriRioKeyHandler keyHandler;
    private static LanriRioQuickMoveHandler quickMoveHandler;

    @Override
    public void onInitializeClient() {
        // Settings must be loaded before the HUD is built, because the HUD reads the confirmation
        // duration in its field initialiser.
        LanriRioSettings.load();
        var newHud = new LanriRioHud();
        var newKeyHandler = new LanriRioKeyHandler(newHud);
        var newQuickMoveHandler = new LanriRioQuickMoveHandler(newHud);

        // Statics are assigned only after every object is constructed, so getters return null
        // until client init has run.
        hud = newHud;
        keyHandler = newKeyHandler;
        quickMoveHandler = newQuickMoveHandler;

        // One shared HUD means a drop confirmation and a quick-move confirmation replace each
        // other; only one countdown shows at a time.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            newKeyHandler.update(client);
            newQuickMoveHandler.update();
        });
    }

    public static LanriRioHud getHud() {
        return hud;
    }

    public static LanriRioKeyHandler getKeyHandler() {
        return keyHandler;
    }

    public static LanriRioQuickMoveHandler getQuickMoveHandler() {
        return quickMoveHandler;
    }
}
