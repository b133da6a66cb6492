// Stand-in for Minecraft's item: named by its id in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item {
}
