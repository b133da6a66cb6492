// Stand-in renderer: keeps each draw call as a line of text, such as `fill 290,193 421,234 C0100010`.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {
    private final List<String> calls = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d %d,%d %08X", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        // The font and the shadow are not recorded.
        calls.add(String.format("text \"%s\" %d,%d %08X", text, x, y, color));
    }

    public List<String> calls() {
        return calls;
    }
}
