// Stand-in for Minecraft 26.2's client: creating it loads the mods; it ticks, draws frames and handles the drop key.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public MultiPlayerGameMode gameMode = new MultiPlayerGameMode();
    public LocalPlayer player = new LocalPlayer();
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final Font font = new Font();
    private final Hud hud = new Hud(this);
    private final Window window;

    public Minecraft(int guiScaledWidth, int guiScaledHeight) {
        window = new Window(guiScaledWidth, guiScaledHeight);
        instance = this;
        StandInLoader.startClient();
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    /** Presses and holds the drop key; with no screen open it throws one item of the selected stack. */
    public void pressDrop() {
        options.keyDrop.setDown(true);
        if (gui.screen() == null) {
            gameMode.dropItem(player, false);
        }
    }

    public void tick() {
        // Only the end-tick listeners run; the game's tick also advances the world and input.
        ClientTickEvents.END_CLIENT_TICK.invoke(this);
    }

    /** Draws a frame: the HUD, then the open screen, if any. */
    public GuiGraphicsExtractor extractFrame() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        hud.extractRenderState(graphics, DeltaTracker.ZERO);
        Screen screen = gui.screen();
        if (screen != null) {
            screen.extractRenderState(graphics, 0, 0, 0.0F);
        }
        return graphics;
    }
}
