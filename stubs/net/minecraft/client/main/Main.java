// Stand-in for Minecraft's client main: creates the client, so the mods load, then plays the player's actions
// from standard input, one a line, and prints what the player would see after each.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int width = 427;
        int height = 240;
        // Reads only --width and --height, taken as GUI-scaled sizes for Window, whereas
        // Minecraft's main reads them as window sizes in pixels among many other options.
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--width" -> width = Integer.parseInt(args[i + 1]);
                case "--height" -> height = Integer.parseInt(args[i + 1]);
                default -> { }
            }
        }
        Minecraft minecraft = new Minecraft(width, height);
        Inventory inventory = minecraft.player.getInventory();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        // Plays one action per input line until standard input ends, whereas Minecraft's main runs
        // its game loop until the window closes.
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            List<String> before = describe(inventory);
            switch (words[0]) {
                case "give" -> inventory.setItem(Integer.parseInt(words[1]),
                        new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(words[2])), 1));
                case "select" -> inventory.setSelectedSlot(Integer.parseInt(words[1]));
                case "drop" -> minecraft.pressDrop();
                case "release" -> minecraft.options.keyDrop.setDown(false);
                case "tick" -> {
                    for (int n = words.length > 1 ? Integer.parseInt(words[1]) : 1; n > 0; n--) {
                        minecraft.tick();
                    }
                }
                case "wait" -> Thread.sleep(Long.parseLong(words[1]));
                case "open" -> minecraft.gui.setScreen(new AbstractContainerScreen(inventory) {
                });
                case "close" -> minecraft.gui.setScreen(null);
                case "click", "shift" -> {
                    int slot = Integer.parseInt(words[1]);
                    if (minecraft.gui.screen() instanceof AbstractContainerScreen screen) {
                        screen.slotClicked(new Slot(inventory, slot), slot, new MouseButtonEvent(0, 0, 0),
                                words[0].equals("shift") ? ContainerInput.QUICK_MOVE : ContainerInput.PICKUP);
                    } else {
                        System.out.println("no screen is open");
                    }
                }
                case "frame" -> {
                    List<String> calls = minecraft.extractFrame().calls();
                    System.out.println(calls.isEmpty() ? "nothing drawn" : String.join("\n", calls));
                }
                default -> System.out.println("unknown action: " + words[0]);
            }
            printChanges(before, describe(inventory), words[0]);
        }
    }

    private static List<String> describe(Inventory inventory) {
        List<String> slots = new ArrayList<>();
        for (int i = 0; i < Inventory.SIZE; i++) {
            ItemStack stack = inventory.getItem(i);
            slots.add(stack.isEmpty() ? "empty" : stack.getHoverName().getString());
        }
        return slots;
    }

    private static void printChanges(List<String> before, List<String> after, String action) {
        boolean changed = false;
        for (int i = 0; i < before.size(); i++) {
            if (!before.get(i).equals(after.get(i))) {
                System.out.println("slot " + i + ": " + before.get(i) + " -> " + after.get(i));
                changed = true;
            }
        }
        if (!changed && List.of("drop", "click", "shift").contains(action)) {
            System.out.println("nothing moved");
        }
    }
}
