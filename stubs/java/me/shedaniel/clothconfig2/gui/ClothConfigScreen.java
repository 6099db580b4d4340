// Stand-in for Cloth Config: the built config screen. It lists its categories and entries;
// saving hands every value to its consumer, runs the saving runnable and returns to the parent.
package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    public void saveAll() {
        categories.forEach(category -> category.getEntries().forEach(ConfigListEntry::save));
        savingRunnable.run();
        Minecraft.getInstance().setScreen(parent);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        int y = 20;
        for (ConfigCategory category : categories) {
            graphics.text(font, category.getCategoryKey(), 8, y += 12, 0xFFFFFFFF, true);
            for (ConfigListEntry<?> entry : category.getEntries()) {
                graphics.text(font, entry.getFieldName().getString() + ": " + entry.getValue(), 16, y += 12, 0xFFFFFFFF, true);
            }
        }
    }
}
