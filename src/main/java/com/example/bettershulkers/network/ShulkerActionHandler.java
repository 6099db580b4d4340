/*
 * Server-side handling of two client requests made while a shulker box menu is open. Each handler
 * defers its work to the server thread with execute, then acts only if the player's current menu
 * is a ShulkerBoxMenu, touching menu slots 0 to 26. receive moves every non-empty stack in those
 * slots into the player's inventory for slot id -1 with action 0. receiveSort rewrites those slots
 * in the client's order, but only after hasSameContents confirms the new list holds exactly the
 * same items. On a mismatch it resends the full menu state instead.
 */
package com.example.bettershulkers.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class ShulkerActionHandler {
    public static void receive(ShulkerActionPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            ServerPlayer player = context.player();
            
            if (payload.slotId() == -1) {
                if (player.containerMenu instanceof ShulkerBoxMenu menu) {
                    if (payload.action() == 0) { // Dump All
                        for (int i = 0; i < 27; i++) {
                            ItemStack stack = menu.getSlot(i).getItem();
                            if (!stack.isEmpty()) {
                                // add() shrinks the stack; whatever did not fit stays in the slot
                                player.getInventory().add(stack);
                                // Setting the reduced stack back stores what did not fit, so the
                                // slot is marked changed for the broadcast below.
                                menu.getSlot(i).set(stack);
                            }
                        }
                    }
                    // Runs for any action code while slot id is -1, sending changed slots to the
                    // client.
                    menu.broadcastChanges();
                }
            }
        });
    }

    public static void receiveSort(ShulkerSortPayload payload, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            ServerPlayer player = context.player();
            if (player.containerMenu instanceof ShulkerBoxMenu menu) {
                // Rejecting lists that are not a pure rearrangement stops a sort from creating or
                // dropping items, and the full-state broadcast resyncs the client's view.
                if (!hasSameContents(menu, payload.items())) {
                    menu.broadcastFullState();
                    return;
                }
                // Clear shulker slots
                for (int i = 0; i < 27; i++) {
                    menu.getSlot(i).set(ItemStack.EMPTY);
                }
                // Apply sorted items
                for (int i = 0; i < Math.min(27, payload.items().size()); i++) {
                    menu.getSlot(i).set(payload.items().get(i));
                }
                menu.broadcastChanges();
            }
        });
    }

    /**
     * Compares totals per item and components, not per slot, using copies so shrinking never
     * touches the menu. With slots holding 32 stone and 32 stone, a list with one 64 stone
     * matches, but 65 leaves needed at 1 and fails.
     */
    private static boolean hasSameContents(ShulkerBoxMenu menu, List<ItemStack> items) {
        List<ItemStack> remaining = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            ItemStack stack = menu.getSlot(i).getItem();
            if (!stack.isEmpty()) {
                remaining.add(stack.copy());
            }
        }
        for (int i = 0; i < Math.min(27, items.size()); i++) {
            ItemStack stack = items.get(i);
            if (stack.isEmpty()) {
                continue;
            }
            int needed = stack.getCount();
            for (ItemStack have : remaining) {
                if (needed <= 0) {
                    break;
                }
                if (!have.isEmpty() && ItemStack.isSameItemSameComponents(have, stack)) {
                    int take = Math.min(needed, have.getCount());
                    have.shrink(take);
                    needed -= take;
                }
            }
            if (needed > 0) {
                return false;
            }
        }
        // Anything left over is an item the list dropped.
        for (ItemStack have : remaining) {
            if (!have.isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
