// Stand-in for Minecraft.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class Button implements GuiEventListener {
    private final Builder builder;

    private Button(Builder builder) {
        this.builder = builder;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    public Component getMessage() {
        return builder.message;
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= builder.x && mouseY >= builder.y && mouseX < builder.x + builder.width && mouseY < builder.y + builder.height;
    }

    public void onPress() {
        builder.onPress.onPress(this);
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, Font font) {
        graphics.fill(builder.x, builder.y, builder.x + builder.width, builder.y + builder.height, 0xFF6F6F6F);
        graphics.text(font, builder.message, builder.x + (builder.width - font.width(builder.message)) / 2, builder.y + (builder.height - 8) / 2, 0xFFFFFFFF, true);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width, height;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder bounds(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button build() {
            return new Button(this);
        }
    }
}
