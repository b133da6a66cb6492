// Stand-in for Minecraft's container screen, here over the player's 36 slots: a quick move sends the clicked
// stack to the first empty slot of the other part (hotbar 0-8, main 9-35); other inputs move nothing.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen extends Screen {
    private final Inventory inventory;

    protected AbstractContainerScreen(Inventory inventory) {
        this.inventory = inventory;
    }

    public void slotClicked(Slot slot, int slotId, MouseButtonEvent event, ContainerInput input) {
        if (input != ContainerInput.QUICK_MOVE || slot.getItem().isEmpty()) {
            return;
        }
        boolean fromHotbar = slotId < Inventory.HOTBAR_SIZE;
        // Only empty slots take the stack; the game first merges it into matching stacks.
        for (int i = fromHotbar ? Inventory.HOTBAR_SIZE : 0; i < (fromHotbar ? Inventory.SIZE : Inventory.HOTBAR_SIZE); i++) {
            if (inventory.getItem(i).isEmpty()) {
                inventory.setItem(i, slot.getItem());
                inventory.setItem(slotId, ItemStack.EMPTY);
                return;
            }
        }
    }
}
