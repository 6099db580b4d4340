// Stand-in for Minecraft.
package net.minecraft.world.level.material;

/**
 * Holds only a color value.
 */
public class MapColor {
    public final int col;

    public MapColor(int col) {
        this.col = col;
    }
}
