/*
 * Draws a shulker box's contents inside an item tooltip from ShulkerTooltipData. Every sizing and
 * drawing call first asks isCompactMode, which reads the config and live key or mouse state. When
 * the box holds only one stackable item type and the expand binding is not held, the tooltip
 * shrinks to one slot with that item, its summed count, and a hint naming the expand key.
 * Otherwise it draws the full 9 by 3 grid tinted with the box's dye color.
 */
package com.example.bettershulkers.client;

import com.example.bettershulkers.config.BetterShulkersConfig;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

public class ShulkerTooltipComponent implements ClientTooltipComponent {
    private final ShulkerTooltipData data;

    public ShulkerTooltipComponent(ShulkerTooltipData data) {
        this.data = data;
    }

    /**
     * Shared by all instances and created lazily only when AutoConfig is unavailable, so every
     * tooltip then reads the same default values.
     */
    private static BetterShulkersConfig FALLBACK_CONFIG = null;

    private BetterShulkersConfig getConfig() {
        try {
            return AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
        } catch (Throwable t) {
            if (FALLBACK_CONFIG == null) FALLBACK_CONFIG = new BetterShulkersConfig();
            return FALLBACK_CONFIG;
        }
    }

    /**
     * Returns the expand binding's localized name in upper case, falling back to LEFT SHIFT
     * whenever the config, binding or name is missing or empty, or a lookup throws.
     */
    private String getBoundKeyName() {
        try {
            BetterShulkersConfig config = getConfig();
            if (config == null || config.expandKey == null || config.expandKey.getLocalizedName() == null) {
                return "LEFT SHIFT";
            }
            String name = config.expandKey.getLocalizedName().getString();
            if (name == null || name.isEmpty()) {
                return "LEFT SHIFT";
            }
            return name.toUpperCase();
        } catch (Throwable e) {
            return "LEFT SHIFT";
        }
    }

    /**
     * Compact mode needs the option enabled, the expand binding not held, and a non-empty box
     * whose stacks are all the same stackable item; any other case shows the full grid.
     */
    private boolean isCompactMode() {
        BetterShulkersConfig config = getConfig();
        if (config != null && !config.enableCompactMode) {
            return false;
        }

        boolean expand = false;
        try {
            if (config != null && config.expandKey != null && config.expandKey.getKeyCode() != null) {
                InputConstants.Key key = config.expandKey.getKeyCode();
                Window window = Minecraft.getInstance().getWindow();
                // Keyboard bindings with a non-positive code are skipped, so such codes never
                // count as held; mouse bindings are polled from GLFW directly by button index.
                if (key.getType() == InputConstants.Type.KEYSYM && key.getValue() > 0) {
                    expand = InputConstants.isKeyDown(window, key.getValue());
                } else if (key.getType() == InputConstants.Type.MOUSE) {
                    expand = GLFW.glfwGetMouseButton(window.handle(), key.getValue()) == GLFW.GLFW_PRESS;
                }
            }
        } catch (Throwable e) {
            // Ignore
        }

        if (expand) return false;
        ItemStack singleTypeStack = null;
        for (ItemStack stack : data.inventory()) {
            if (!stack.isEmpty()) {
                if (singleTypeStack == null) {
                    // An unstackable first item (max stack size 1) forces the grid; an empty box
                    // leaves singleTypeStack null and also gets the grid.
                    if (stack.getMaxStackSize() <= 1) return false;
                    singleTypeStack = stack;
                } else if (!ItemStack.isSameItem(singleTypeStack, stack)) {
                    return false;
                }
            }
        }
        return singleTypeStack != null;
    }

    @Override
    public int getHeight(Font font) {
        // Compact height 38 is the 24-pixel box, a 4-pixel gap and the hint line drawn at y + 28;
        // grid height 60 is three 18-pixel rows plus 6 pixels of padding.
        return isCompactMode() ? 38 : 60;
    }

    @Override
    public int getWidth(Font font) {
        if (isCompactMode()) {
            MutableComponent msg = Component.empty()
                .append(Component.literal("Press [").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(getBoundKeyName()).withStyle(ChatFormatting.GOLD))
                .append(Component.literal("] for details").withStyle(ChatFormatting.GRAY));
            // Width follows the hint text but never drops below the 24-pixel box.
            return Math.max(24, font.width(msg));
        }
        // Nine 18-pixel columns plus 6 pixels of padding gives 168.
        return 18 * 9 + 6;
    }

    @Override
    public void extractText(GuiGraphicsExtractor graphics, Font font, int x, int y) {
        if (isCompactMode()) {
            MutableComponent msg = Component.empty()
                .append(Component.literal("Press [").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(getBoundKeyName()).withStyle(ChatFormatting.GOLD))
                .append(Component.literal("] for details").withStyle(ChatFormatting.GRAY));
            graphics.text(font, msg, x, y + 28, 0xFFFFFFFF, true);
        }
    }

    @Override
    public void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics) {
        // A null dye color falls back to gray. Masking with 0xFEFEFE before the shift clears each
        // channel's low bit so it cannot spill into the next channel: 0x888888 becomes 0x444444.
        int colorValue = data.color() != null ? data.color().getMapColor().col : 0x888888;
        
        // Border is the dye color at half brightness; both colors are forced fully opaque.
        int borderColor = 0xFF000000 | ((colorValue & 0xFEFEFE) >> 1);
        int bgColor = 0xFF000000 | colorValue;

        
        int slotX = x + 3;
        int slotY = y + 3;

        if (isCompactMode()) {
            int boxWidth = 24;
            int boxHeight = 24;

            // Draw container base at top-left
            graphics.fill(x, y, x + boxWidth, y + boxHeight, borderColor);
            graphics.fill(x + 1, y + 1, x + boxWidth - 1, y + boxHeight - 1, bgColor);

            // Draw single slot frame
            graphics.fill(slotX, slotY, slotX + 18, slotY + 1, 0x50000000);
            graphics.fill(slotX, slotY, slotX + 1, slotY + 18, 0x50000000);
            graphics.fill(slotX, slotY + 17, slotX + 18, slotY + 18, 0x50FFFFFF);
            graphics.fill(slotX + 17, slotY, slotX + 18, slotY + 18, 0x50FFFFFF);
            graphics.fill(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0x80000000);

            // Find reference item and total quantity
            ItemStack refStack = null;
            int total = 0;
            // Counts are summed over every non-empty stack; compact mode guarantees they are all
            // the same item, so the first one stands for all. Stacks of 64, 64 and 10 show 138.
            for (ItemStack stack : data.inventory()) {
                if (!stack.isEmpty()) {
                    if (refStack == null) refStack = stack;
                    total += stack.getCount();
                }
            }

            if (refStack != null) {
                graphics.item(refStack, slotX + 1, slotY + 1);
                String countText = String.valueOf(total);
                graphics.pose().pushMatrix();
                // The origin moves to the slot's bottom-right corner before scaling, so the count
                // shrinks toward that corner; drawing at -textWidth, -8 right-aligns it there. At
                // 80 percent, a count 12 pixels wide ends up about 9.6 pixels wide.
                graphics.pose().translate(slotX + 17, slotY + 17);
                float scale = getConfig().compactModeTextScalePercent / 100.0f;
                graphics.pose().scale(scale, scale);
                int textWidth = font.width(countText);
                graphics.text(font, countText, -textWidth, -8, 0xFFFFFFFF, true);
                graphics.pose().popMatrix();
            }

            MutableComponent msg = Component.empty()
                .append(Component.literal("Press [").withStyle(ChatFormatting.GRAY))
                .append(Component.literal(getBoundKeyName()).withStyle(ChatFormatting.GOLD))
                .append(Component.literal("] for details").withStyle(ChatFormatting.GRAY));
            graphics.text(font, msg, x, y + 28, 0xFFFFFFFF, true);

        } else {
            // Draw 9x3 inventory grid
            graphics.fill(x, y, x + getWidth(font), y + getHeight(font), borderColor);
            graphics.fill(x + 1, y + 1, x + getWidth(font) - 1, y + getHeight(font) - 1, bgColor);

            for (int i = 0; i < 27; i++) {
                // Index to grid position: i = 10 gives column 1, row 1, so the slot is at slotX +
                // 18, slotY + 18.
                int currentX = slotX + (i % 9) * 18;
                int currentY = slotY + (i / 9) * 18;

                // Draw inner inventory slot frame
                // Top/Left dark shadow, Bottom/Right white highlight
                graphics.fill(currentX, currentY, currentX + 18, currentY + 1, 0x50000000);
                graphics.fill(currentX, currentY, currentX + 1, currentY + 18, 0x50000000);
                
                graphics.fill(currentX, currentY + 17, currentX + 18, currentY + 18, 0x50FFFFFF);
                graphics.fill(currentX + 17, currentY, currentX + 18, currentY + 18, 0x50FFFFFF);
                
                // Slot interior
                graphics.fill(currentX + 1, currentY + 1, currentX + 17, currentY + 17, 0x80000000);

                // Lists shorter than 27 leave the remaining frames empty instead of indexing out
                // of range.
                if (i < data.inventory().size()) {
                    ItemStack stack = data.inventory().get(i);
                    if (!stack.isEmpty()) {
                        graphics.item(stack, currentX + 1, currentY + 1);
                        graphics.itemDecorations(font, stack, currentX + 1, currentY + 1);
                    }
                }
            }
        }
    }
}
