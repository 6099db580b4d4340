/*
 * Keeps a per-thread ItemStack slot, which the tooltip mixin sets and clears around building
 * tooltip lines.
 */
package com.example.bettershulkers.mixin;

import net.minecraft.world.item.ItemStack;

public class TooltipContextHolder {
    private static final ThreadLocal<ItemStack> CURRENT_STACK = new ThreadLocal<>();

    public static void setCurrentStack(ItemStack stack) {
        CURRENT_STACK.set(stack);
    }

    public static ItemStack getCurrentStack() {
        return CURRENT_STACK.get();
    }
}
