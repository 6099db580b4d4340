// Stand-in for Minecraft: the data behind a tooltip image.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
