// Stand-in for Cloth Config: the built screen; saving hands every value to its consumer, runs
// the saving runnable and returns to the parent screen.
package me.shedaniel.clothconfig2.api;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ClothConfigScreen extends Screen {
    private final ConfigBuilder builder;

    ClothConfigScreen(ConfigBuilder builder) {
        super(builder.title);
        this.builder = builder;
    }

    public List<ConfigCategory> getCategories() {
        return builder.categories;
    }

    public void saveAll() {
        builder.categories.forEach(category -> category.getEntries().forEach(ConfigListEntry::save));
        builder.savingRunnable.run();
        Minecraft.getInstance().setScreen(builder.parent);
    }
}
