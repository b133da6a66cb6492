// Stand-in for Minecraft's frame timing, which the HUD is handed and the mod does not read.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
