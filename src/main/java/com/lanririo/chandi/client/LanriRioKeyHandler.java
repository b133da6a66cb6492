package com.lanririo.chandi.client;

import com.lanririo.chandi.client.config.ProtectionRules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Ctrl+Q / drop-key protection for the selected hotbar slot.
 *
 * <p>Two-step flow:
 * <ol>
 *   <li>First drop press for a protected item → {@link #shouldAllowDrop} returns
 *       false and the countdown HUD starts.</li>
 *   <li>Second press before timeout → returns true and the item is thrown.</li>
 * </ol>
 *
 * <p>State is bound to both the slot number and the item so switching slots or
 * swapping the stack in the selected slot cancels the pending confirmation.
 */
public final class LanriRioKeyHandler {
    private final LanriRioHud hud;

    private int armedSlot = -1;
    private ItemStack armedItem = ItemStack.EMPTY;
    private boolean armed;
    private boolean keyWasDown;

    public LanriRioKeyHandler(LanriRioHud hud) {
        this.hud = hud;
    }

    /**
     * @return true if the drop should proceed; false to block and show confirmation.
     */
    public boolean shouldAllowDrop(Minecraft client, LocalPlayer player) {
        if (player == null || player.isSpectator() || client.gameMode == null) {
            return true;
        }
        // Any open screen lets the drop through; inventory actions are left to the quick-move
        // handler.
        if (client.gui.screen() != null) {
            return true;
        }

        ItemStack held = player.getInventory().getSelectedItem();
        // Switching to an unprotected item drops any pending confirmation.
        if (!ProtectionRules.requiresDropConfirmation(held)) {
            clear();
            return true;
        }

        boolean keyDown = client.options.keyDrop.isDown();
        if (!keyDown) {
            keyWasDown = false;
        }
        // A key held since the first press does not confirm; the key must be released and pressed
        // again.
        boolean freshPress = !keyWasDown && keyDown;

        // Confirms only for the same slot and an equal stack that is still counting down.
        if (armed && isArmedFor(player, held) && freshPress) {
            clear();
            return true;
        }

        if (!armed || !isArmedFor(player, held)) {
            armed = true;
            armedSlot = player.getInventory().getSelectedSlot();
            // Copied so later changes to the live stack are detected by the comparison.
            armedItem = held.copy();
            hud.startConfirmation(held.getHoverName().getString());
        }

        // Stored after the checks so the next call sees this press as already held.
        keyWasDown = keyDown;
        return false;
    }

    /**
     * Tracks key release and clears pending state when the player is gone, the
     * selected slot or item changes, or the confirmation expires.
     */
    public void update(Minecraft client) {
        if (!armed) {
            return;
        }
        if (client.player == null) {
            clear();
            return;
        }
        // Release is also tracked here because the drop check may not run on ticks where the key
        // is up.
        if (!client.options.keyDrop.isDown()) {
            keyWasDown = false;
        }

        ItemStack held = client.player.getInventory().getSelectedItem();
        if (hud.isConfirmationExpired() || !isArmedFor(client.player, held)) {
            clear();
        }
    }

    private boolean isArmedFor(LocalPlayer player, ItemStack held) {
        // A HUD stopped by the other handler also disarms this one.
        return hud.isShowingConfirmation()
                && player.getInventory().getSelectedSlot() == armedSlot
                && ItemStack.matches(held, armedItem);
    }

    private void clear() {
        armed = false;
        armedSlot = -1;
        armedItem = ItemStack.EMPTY;
        keyWasDown = false;
        hud.stopConfirmation();
    }
}
