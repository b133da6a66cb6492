// Stand-in for Minecraft's options: only the drop key.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyDrop = new KeyMapping();
}
