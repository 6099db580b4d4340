/*
 * Immutable tooltip data pairing a shulker's item list with its dye color, which the renderer
 * treats as gray when null.
 */
package com.example.bettershulkers.client;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;

public record ShulkerTooltipData(NonNullList<ItemStack> inventory, DyeColor color) implements TooltipComponent {
}
