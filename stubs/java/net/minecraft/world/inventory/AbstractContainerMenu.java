// Stand-in for Minecraft.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    protected final List<Slot> slots = new ArrayList<>();

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /**
     * Empty: no changes are sent, unlike the game.
     */
    public void broadcastChanges() {
    }

    public void broadcastFullState() {
    }
}
