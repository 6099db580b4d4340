// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(String id, int maxStackSize, Block block) {
        super(id, maxStackSize);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }
}
