// Stand-in for Minecraft: how detailed a tooltip is.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
