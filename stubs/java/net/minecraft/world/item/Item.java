// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;
    private final int maxStackSize;

    public Item(String id, int maxStackSize) {
        this.id = id;
        this.maxStackSize = maxStackSize;
        // A repeated id replaces the old item; Minecraft's registry rejects duplicates.
        BY_ID.put(id, this);
    }

    public static Item byId(String id) {
        return BY_ID.get(id);
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public String toString() {
        return id;
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }
}
