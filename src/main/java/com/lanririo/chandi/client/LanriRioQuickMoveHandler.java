package com.lanririo.chandi.client;

import com.lanririo.chandi.client.config.ProtectionRules;

import net.minecraft.world.item.ItemStack;

/**
 * Double-shift-click protection for inventory quick-move.
 *
 * <p>Tracks a pending confirmation keyed by the item's display name; the caller
 * cancels the click whenever {@link #shouldAllowQuickMove} returns false.
 */
public final class LanriRioQuickMoveHandler {
    private final LanriRioHud hud;

    private boolean pending;
    private String pendingItemKey = "";

    public LanriRioQuickMoveHandler(LanriRioHud hud) {
        this.hud = hud;
    }

    /**
     * @return true if this shift-click should proceed to vanilla quick-move.
     */
    public boolean shouldAllowQuickMove(ItemStack moved) {
        if (!ProtectionRules.requiresQuickMoveConfirmation(moved)) {
            clear();
            return true;
        }

        String itemKey = itemKey(moved);
        // Matching is by display name only, so two different stacks with the same name confirm
        // each other.
        if (pending && pendingItemKey.equals(itemKey) && !hud.isConfirmationExpired()) {
            clear();
            return true;
        }

        pending = true;
        pendingItemKey = itemKey;
        // Restarting the countdown on a different item replaces any drop confirmation in progress.
        hud.startQuickMoveConfirmation(moved.getHoverName().getString());
        return false;
    }

    public void update() {
        if (pending && hud.isConfirmationExpired()) {
            clear();
        } else if (pending && !hud.isShowingQuickMoveConfirmation()) {
            // The drop handler replaced or stopped the shared countdown; its confirmation stays.
            pending = false;
            pendingItemKey = "";
        }
    }

    public void clear() {
        pending = false;
        pendingItemKey = "";
        hud.stopConfirmation();
    }

    private static String itemKey(ItemStack stack) {
        return stack.getHoverName().getString();
    }
}
