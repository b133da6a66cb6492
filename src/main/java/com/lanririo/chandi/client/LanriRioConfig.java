package com.lanririo.chandi.client;

/**
 * Appearance and layout constants for the confirmation HUD.
 *
 * <p>Keeping tunables here means {@link LanriRioHud} is purely about how to
 * draw, not what colours or pixel offsets to use.
 */
public final class LanriRioConfig {
    /** Primary text / bar fill colour (red). */
    public static final int HUD_COLOR = 0xFFFF5555;

    /** Panel background with partial transparency. */
    public static final int PANEL_COLOR = 0xC0100010;

    public static final int BAR_BACKGROUND_COLOR = 0xFF3A3A3A;
    public static final int BAR_COLOR = HUD_COLOR;

    public static final int PADDING = 6;
    public static final int LINE_HEIGHT = 9;
    public static final int BAR_HEIGHT = 3;

    /** Minimum gap from screen edges. */
    public static final int SCREEN_MARGIN = 6;

    /** Lower bound on the space the panel may use on tiny GUIs (pixels). */
    private static final int MIN_DIMENSION = 40;

    private LanriRioConfig() {}

    /**
     * Computes HUD geometry in draw coordinates.
     */
    public record Layout(int x, int y, int panelWidth, int panelHeight, int textWidth) {

        /**
         * Places the panel at bottom-right with a small margin, clamped to the GUI.
         * On tiny windows the panel shrinks instead of drawing off-screen.
         *
         * @param textWidth unpadded width of the widest line (countdown column + labels)
         * @param guiWidth  current GUI scaled width
         * @param guiHeight current GUI scaled height
         */
        public static Layout of(int textWidth, int guiWidth, int guiHeight) {
            // Width is the padded text width, capped to the GUI minus margins but never below 40.
            // Example: text 120, GUI 100 gives min(132, max(88, 40)) = 88.
            int w = Math.min(
                    textWidth + PADDING * 2,
                    Math.max(guiWidth - SCREEN_MARGIN * 2, MIN_DIMENSION));
            // Example: the natural height is 6 + 18 + 2 + 3 + 6 = 35, so it only shrinks when the
            // GUI is under 47 pixels tall.
            int h = Math.min(
                    naturalPanelHeight(),
                    Math.max(guiHeight - SCREEN_MARGIN * 2, MIN_DIMENSION));
            // Min and max are the same value, so this pins the panel to the bottom-right edge;
            // when that would be under the margin the helper falls back to the margin.
            int x = clamp(guiWidth - w - SCREEN_MARGIN, SCREEN_MARGIN, guiWidth - w - SCREEN_MARGIN);
            int y = clamp(guiHeight - h - SCREEN_MARGIN, SCREEN_MARGIN, guiHeight - h - SCREEN_MARGIN);
            return new Layout(x, y, w, h, textWidth);
        }

        /** Progress bar position: below the text, inside the padded panel. */
        public int barX() {
            return x + PADDING;
        }

        public int barY() {
            // Two text lines plus a 2-pixel gap; must match the gap used in the panel height.
            return y + PADDING + LINE_HEIGHT * 2 + 2;
        }

        public int barWidth() {
            return Math.max(0, panelWidth - PADDING * 2);
        }

        /** Panel height: padding, two text lines, a gap, the bar and padding again. */
        private static int naturalPanelHeight() {
            return PADDING + LINE_HEIGHT * 2 + 2 + BAR_HEIGHT + PADDING;
        }

        private static int clamp(int value, int min, int max) {
            // Guards against a panel wider than the space between margins, which would otherwise
            // invert the bounds.
            if (max < min) {
                return min;
            }
            return Math.max(min, Math.min(max, value));
        }
    }
}
