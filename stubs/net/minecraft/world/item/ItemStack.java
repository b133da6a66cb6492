// Stand-in for Minecraft's item stack: an item and a count; the display name comes from the item id's path.
package net.minecraft.world.item;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private final int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(item, count);
    }

    /** {@code minecraft:diamond_sword} shows as {@code Diamond Sword}. */
    public Component getHoverName() {
        String[] words = BuiltInRegistries.ITEM.getKey(item).path().split("_");
        for (int i = 0; i < words.length; i++) {
            words[i] = words[i].isEmpty() ? "" : words[i].substring(0, 1).toUpperCase(Locale.ROOT) + words[i].substring(1);
        }
        return Component.literal(String.join(" ", words));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        // Compares item and count only; Minecraft also compares data components.
        return a.isEmpty() ? b.isEmpty() : a.item == b.item && a.count == b.count;
    }
}
