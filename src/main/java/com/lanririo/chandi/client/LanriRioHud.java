/*
 * Holds one shared countdown for both drop and quick-move confirmations and draws it as a panel at
 * the bottom-right of the GUI. The handlers call startConfirmation or startQuickMoveConfirmation
 * to restart the timer. They then poll isConfirmationExpired or isShowingQuickMoveConfirmation and
 * call stopConfirmation. Because there is a single state, starting one kind of prompt replaces the
 * other. Remaining time is worked out from the wall clock on every call, so no per-tick counter is
 * needed.
 */
package com.lanririo.chandi.client;

import com.lanririo.chandi.client.config.LanriRioSettings;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class LanriRioHud {
    /**
     * Pixel gap between the countdown column and the title/hint column.
     */
    private static final int COUNTDOWN_GAP = 5;

    private long confirmationStartTime;
    /**
     * Only a starting value; begin reloads it from settings at each start, so the bar scale
     * matches the countdown in progress.
     */
    private long durationMs = LanriRioSettings.get().confirmationDurationMs;
    private boolean showingConfirmation;
    private boolean quickMove;
    private String itemName = "";

    public void render(Font font, GuiGraphicsExtractor graphics, int guiWidth, int guiHeight) {
        // Only drawing is skipped when the overlay is off; the countdown state and the handlers'
        // blocking still run.
        if (!showingConfirmation || !LanriRioSettings.get().showOverlay) {
            return;
        }

        float remaining = remainingSeconds();
        // An expired prompt stays flagged as showing until a handler's update clears it, so it is
        // hidden here in the meantime.
        if (remaining <= 0) {
            return;
        }

        String title = (quickMove ? "Move " : "Drop ") + itemName + "?";
        String hint = quickMove ? "Shift-click again to move" : "Press drop again to throw";
        String countdown = String.format("%.1fs", remaining);

        int countdownWidth = font.width(countdown);
        int textWidth = Math.max(font.width(title), font.width(hint));
        // For example, a countdown 20 px wide plus the 5 px gap plus 100 px of text gives 125;
        // Layout then adds padding on both sides.
        int contentWidth = countdownWidth + COUNTDOWN_GAP + textWidth;

        LanriRioConfig.Layout layout = LanriRioConfig.Layout.of(contentWidth, guiWidth, guiHeight);

        graphics.fill(layout.x(), layout.y(),
                layout.x() + layout.panelWidth(), layout.y() + layout.panelHeight(),
                LanriRioConfig.PANEL_COLOR);

        // The title and hint share one column to the right of the countdown, so both lines align.
        int textX = layout.x() + LanriRioConfig.PADDING + countdownWidth + COUNTDOWN_GAP;
        int textY = layout.y() + LanriRioConfig.PADDING;

        graphics.text(font, countdown, layout.x() + LanriRioConfig.PADDING, textY,
                LanriRioConfig.HUD_COLOR, true);
        graphics.text(font, title, textX, textY, LanriRioConfig.HUD_COLOR, true);
        graphics.text(font, hint, textX, textY + LanriRioConfig.LINE_HEIGHT,
                LanriRioConfig.HUD_COLOR, true);

        drawProgressBar(graphics, layout, remaining);
    }

    private void drawProgressBar(GuiGraphicsExtractor graphics, LanriRioConfig.Layout layout, float remaining) {
        int barX = layout.barX();
        int barY = layout.barY();
        int barWidth = layout.barWidth();
        int barHeight = LanriRioConfig.BAR_HEIGHT;

        graphics.fill(barX, barY, barX + barWidth, barY + barHeight,
                LanriRioConfig.BAR_BACKGROUND_COLOR);

        // With 1.5 s left of 3000 ms the fraction is 0.5, and a 125 px bar fills Math.round(62.5)
        // = 63 px; the clamp caps it if the clock steps backwards.
        float fraction = Math.clamp(remaining / (durationMs / 1000.0F), 0.0F, 1.0F);
        int filled = Math.round(barWidth * fraction);
        // A zero-width fill is skipped once the bar has fully drained.
        if (filled > 0) {
            graphics.fill(barX, barY, barX + filled, barY + barHeight, LanriRioConfig.BAR_COLOR);
        }
    }

    public void startConfirmation(String itemName) {
        begin(itemName, false);
    }

    public void startQuickMoveConfirmation(String itemName) {
        begin(itemName, true);
    }

    private void begin(String itemName, boolean quickMove) {
        // A null or blank name falls back to "item", giving "Drop item?".
        this.itemName = itemName != null && !itemName.isBlank() ? itemName : "item";
        this.quickMove = quickMove;
        this.durationMs = LanriRioSettings.get().confirmationDurationMs;
        this.confirmationStartTime = System.currentTimeMillis();
        this.showingConfirmation = true;
    }

    public float remainingSeconds() {
        long elapsed = System.currentTimeMillis() - confirmationStartTime;
        // Example: 3000 ms duration, 1200 ms elapsed gives 1.8; it never goes below zero.
        return Math.max(0, (durationMs - elapsed) / 1000.0F);
    }

    /**
     * The start time is left as it is; callers rely on showingConfirmation rather than on
     * remainingSeconds to know that nothing is pending.
     */
    public void stopConfirmation() {
        showingConfirmation = false;
        quickMove = false;
        itemName = "";
    }

    public boolean isShowingConfirmation() {
        return showingConfirmation;
    }

    /**
     * Lets the quick-move handler notice that a drop prompt has taken over the shared state.
     */
    public boolean isShowingQuickMoveConfirmation() {
        return showingConfirmation && quickMove;
    }

    public boolean isConfirmationExpired() {
        return showingConfirmation && remainingSeconds() <= 0;
    }
}
