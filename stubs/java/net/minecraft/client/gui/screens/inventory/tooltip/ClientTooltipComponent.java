// Stand-in for Minecraft.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public interface ClientTooltipComponent {
    int getHeight(Font font);

    int getWidth(Font font);

    void extractText(GuiGraphicsExtractor graphics, Font font, int x, int y);

    void extractImage(Font font, int x, int y, int width, int height, GuiGraphicsExtractor graphics);

    static ClientTooltipComponent create(TooltipComponent data) {
        // Only the Fabric callback is asked; vanilla tooltip types such as bundle contents are not
        // handled.
        ClientTooltipComponent component = ClientTooltipComponentCallback.EVENT.invoker().getComponent(data);
        if (component == null) {
            throw new IllegalArgumentException("Unknown TooltipComponent: " + data);
        }
        return component;
    }
}
