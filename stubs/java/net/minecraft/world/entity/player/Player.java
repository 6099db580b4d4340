// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class Player {
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return inventory;
    }
}
