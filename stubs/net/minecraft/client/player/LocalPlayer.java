// Stand-in for Minecraft's player on this client.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer {
    private final Inventory inventory = new Inventory();

    public boolean isSpectator() {
        // Always false; the game reports true in spectator mode.
        return false;
    }

    public Inventory getInventory() {
        return inventory;
    }
}
