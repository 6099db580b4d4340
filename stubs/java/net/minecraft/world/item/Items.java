// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.block.ShulkerBoxBlock;

public class Items {
    public static final Item AIR = new Item("minecraft:air", 64);
    public static final Item COBBLESTONE = new Item("minecraft:cobblestone", 64);
    public static final Item DIAMOND = new Item("minecraft:diamond", 64);
    public static final Item DIAMOND_SWORD = new Item("minecraft:diamond_sword", 1);
    public static final Item IRON_SWORD = new Item("minecraft:iron_sword", 1);
    public static final Item DIAMOND_PICKAXE = new Item("minecraft:diamond_pickaxe", 1);
    public static final Item IRON_AXE = new Item("minecraft:iron_axe", 1);
    public static final Item IRON_CHESTPLATE = new Item("minecraft:iron_chestplate", 1);
    public static final Item SHULKER_BOX = new BlockItem("minecraft:shulker_box", 1, new ShulkerBoxBlock(null));
    public static final Item RED_SHULKER_BOX = new BlockItem("minecraft:red_shulker_box", 1, new ShulkerBoxBlock(DyeColor.RED));
}
