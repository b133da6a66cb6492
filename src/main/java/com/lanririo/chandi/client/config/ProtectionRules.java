package com.lanririo.chandi.client.config;

import com.lanririo.chandi.LanriRio;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Decides whether a drop attempt requires a double-confirmation.
 *
 * <p>Two entry points match the two ways a protected item can leave the hotbar:
 * the drop keybind (Ctrl+Q / drop key) via {@link #requiresDropConfirmation}, and
 * shift-click quick-move in inventory via {@link #requiresQuickMoveConfirmation}.
 */
public final class ProtectionRules {
    private ProtectionRules() {
    }

    /** Used when the player presses the drop keybind on a hotbar item. */
    public static boolean requiresDropConfirmation(ItemStack stack) {
        // Not gated by guardQuickMove; only the enabled flag and the mode apply.
        return isProtected(stack);
    }

    /** Used when the player shift-clicks an item in an inventory screen. */
    public static boolean requiresQuickMoveConfirmation(ItemStack stack) {
        LanriRioSettings settings = LanriRioSettings.get();
        if (!settings.enabled || !settings.guardQuickMove || stack.isEmpty()) {
            return false;
        }
        return isProtected(stack);
    }

    /** Shared rule: does this stack fall under the active protection mode? */
    public static boolean isProtected(ItemStack stack) {
        LanriRioSettings settings = LanriRioSettings.get();
        if (!settings.enabled || stack.isEmpty()) {
            return false;
        }
        return switch (settings.protectionMode) {
            case NONE -> false;
            case ALL -> true;
            case LISTED -> isListed(stack, settings.protectedItems);
        };
    }

    private static boolean isListed(ItemStack stack, String[] ids) {
        if (ids == null || ids.length == 0) {
            return false;
        }
        Identifier key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (key == null) {
            return false;
        }
        // Both sides are lower-cased and entries trimmed, so " Minecraft:Diamond_Sword" matches.
        String itemId = key.toString().toLowerCase(Locale.ROOT);
        for (String id : ids) {
            // Null entries in the configured list are skipped rather than failing the lookup.
            if (id != null && itemId.equals(id.trim().toLowerCase(Locale.ROOT))) {
                LanriRio.LOGGER.debug("Protected item matched: {}", itemId);
                return true;
            }
        }
        return false;
    }
}
