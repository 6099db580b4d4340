// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    private final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
    }

    public void add(ItemStack stack) {
        for (ItemStack have : items) {
            if (!have.isEmpty() && ItemStack.isSameItemSameComponents(have, stack)) {
                int moved = Math.min(stack.getCount(), have.getMaxStackSize() - have.getCount());
                have.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                // The whole remainder goes into one empty slot, even past its maximum stack size,
                // unlike the game.
                items.set(i, stack.copy());
                stack.shrink(stack.getCount());
            }
        }
    }
}
