// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.material.MapColor;

public enum DyeColor {
    /**
     * Only red exists; Minecraft has sixteen dye colors.
     */
    RED(0x993333);

    private final MapColor mapColor;

    DyeColor(int col) {
        this.mapColor = new MapColor(col);
    }

    public MapColor getMapColor() {
        return mapColor;
    }
}
