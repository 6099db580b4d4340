// Stand-in for Minecraft.
package net.minecraft.world.inventory;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    public ShulkerBoxMenu() {
        // Only the 27 box slots; no player inventory slots.
        for (int i = 0; i < 27; i++) {
            slots.add(new Slot());
        }
    }
}
