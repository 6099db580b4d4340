// Stand-in for Minecraft.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Component title;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();
    private GuiEventListener focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        widgets.clear();
        focused = null;
        init();
    }

    protected void init() {
    }

    protected void addRenderableWidget(Button widget) {
        widgets.add(widget);
    }

    public GuiEventListener getFocused() {
        return focused;
    }

    public void setFocused(GuiEventListener listener) {
        focused = listener;
    }

    public boolean keyPressed(KeyEvent event) {
        // Escape and Tab get no handling, unlike the game's Screen.
        return false;
    }

    public void mouseClicked(double mouseX, double mouseY) {
        // Every button under the point is pressed, whereas the game stops at the first child that
        // handles the click.
        for (Button widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                setFocused(widget);
                widget.onPress();
            }
        }
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        graphics.text(font, title, 8, 6, 0xFF404040, false);
        widgets.forEach(widget -> widget.extractRenderState(graphics, font));
    }
}
