// Stand-in for Cloth Config: the builder is also the screen it builds; saving hands every value
// to its consumer, runs the saving runnable and returns to the parent screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder extends Screen {
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Screen parent;
    private Runnable savingRunnable = () -> {};

    private ConfigBuilder() {
        super(null);
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        this.parent = parent;
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        for (ConfigCategory category : categories) {
            // Categories match by their displayed text here, whereas Cloth Config keys them by the
            // Component itself.
            if (category.getCategoryKey().getString().equals(name.getString())) {
                return category;
            }
        }
        ConfigCategory category = new ConfigCategory(name);
        categories.add(category);
        return category;
    }

    public Screen build() {
        return this;
    }

    public List<ConfigCategory> getCategories() {
        return categories;
    }

    public void saveAll() {
        categories.forEach(category -> category.getEntries().forEach(ConfigListEntry::save));
        savingRunnable.run();
        Minecraft.getInstance().setScreen(parent);
    }
}
