// Stand-in for Minecraft's client game mode: dropping throws from the selected slot.
package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;

public class MultiPlayerGameMode {
    public void dropItem(LocalPlayer player, boolean wholeStack) {
        player.getInventory().removeFromSelected(wholeStack);
    }
}
