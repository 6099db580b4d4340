// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

/**
 * Keeps only the given dye color.
 */
public class ShulkerBoxBlock extends Block {
    private final DyeColor color;

    public ShulkerBoxBlock(DyeColor color) {
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }
}
