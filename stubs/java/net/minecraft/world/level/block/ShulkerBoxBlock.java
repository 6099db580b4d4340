// Stand-in for Minecraft: a shulker box block; its colour is null for the plain box.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;

public class ShulkerBoxBlock extends Block {
    private final DyeColor color;

    public ShulkerBoxBlock(DyeColor color) {
        this.color = color;
    }

    public DyeColor getColor() {
        return color;
    }
}
