// Stand-in for Minecraft's player inventory: 36 slots, the first 9 the hotbar.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int HOTBAR_SIZE = 9;
    public static final int SIZE = 36;

    private final ItemStack[] items = new ItemStack[SIZE];
    private int selected;

    public Inventory() {
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    public int getSelectedSlot() {
        return selected;
    }

    public void setSelectedSlot(int slot) {
        selected = slot;
    }

    public void removeFromSelected(boolean wholeStack) {
        ItemStack stack = getSelectedItem();
        // Replaces the stack with a new one; Minecraft shrinks the existing stack in place.
        items[selected] = wholeStack || stack.getCount() <= 1
                ? ItemStack.EMPTY
                : new ItemStack(stack.getItem(), stack.getCount() - 1);
    }
}
