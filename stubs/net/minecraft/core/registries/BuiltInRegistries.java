// Stand-in for Minecraft's registries: every id names an item, registered when first asked for.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class BuiltInRegistries {
    public static final ItemRegistry ITEM = new ItemRegistry();

    public static final class ItemRegistry {
        private final Map<Identifier, Item> items = new HashMap<>();

        public Item getValue(Identifier id) {
            // Any unknown id gets a new item here, whereas Minecraft's item registry returns air.
            return items.computeIfAbsent(id, key -> new Item());
        }

        public Identifier getKey(Item item) {
            return items.entrySet().stream().filter(entry -> entry.getValue() == item)
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        }
    }
}
