// Stand-in for Minecraft: each draw call is kept as a readable line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    public final List<String> lines = new ArrayList<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Fills ignore the pose, unlike the game, where fills follow the pose as text does.
        lines.add(String.format("fill %d,%d,%d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        lines.add(String.format(Locale.ROOT, "text \"%s\" %.1f,%.1f x%.2f", text, at.x, at.y, pose.m00));
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void item(ItemStack stack, int x, int y) {
        lines.add("item " + stack.getItem() + " " + x + "," + y);
    }

    public void itemDecorations(Font font, ItemStack stack, int x, int y) {
        // Only the count is drawn; the game also draws durability bars and cooldown overlays.
        if (stack.getCount() != 1) {
            String count = String.valueOf(stack.getCount());
            text(font, count, x + 17 - font.width(count), y + 9, 0xFFFFFFFF, true);
        }
    }

    // Draws an item's tooltip as the game does: its lines, then its image, if it has one.
    public void tooltip(Font font, ItemStack stack, int x, int y) {
        // No background, wrapping or screen clamping is applied, unlike the game's tooltips.
        for (Component line : stack.getTooltipLines(Item.TooltipContext.EMPTY, Minecraft.getInstance().player, TooltipFlag.NORMAL)) {
            text(font, line, x, y, 0xFFFFFFFF, true);
            y += 10;
        }
        int imageY = y;
        stack.getTooltipImage().map(ClientTooltipComponent::create).ifPresent(image -> {
            image.extractText(this, font, x, imageY);
            image.extractImage(font, x, imageY, image.getWidth(font), image.getHeight(font), this);
        });
    }
}
