/*
 * Builds the Mod Menu config screen by hand with Cloth Config. A factory lambda first obtains a
 * config object, then adds toggles, sliders and key fields in four categories. Each entry has a
 * save consumer that writes the edited value back into that object. When the screen is saved, the
 * holder's config is written out through AutoConfig. Failures to reach AutoConfig are absorbed so
 * the screen can still open.
 */
package com.example.bettershulkers.client;

import com.example.bettershulkers.config.BetterShulkersConfig;
import com.mojang.blaze3d.platform.InputConstants;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> {
            // Three-step fallback: use the registered holder; if that throws, as it does when the
            // class is not yet registered, register it now and retry; if that also fails, edit a
            // fresh default instance.
            BetterShulkersConfig temp;
            try {
                temp = AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
            } catch (Throwable t) {
                try {
                    AutoConfig.register(BetterShulkersConfig.class, GsonConfigSerializer::new);
                    temp = AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
                } catch (Throwable t2) {
                    temp = new BetterShulkersConfig();
                }
            }
            // A final copy is needed because temp is assigned in several branches and the
            // save-consumer lambdas below capture it.
            final BetterShulkersConfig config = temp;

            // Title and category labels are translation keys, so their text comes from the
            // language files.
            ConfigBuilder builder = ConfigBuilder.create()
                    .setParentScreen(parent)
                    .setTitle(Component.translatable("text.autoconfig.bettershulkers.title"));

            ConfigEntryBuilder entryBuilder = builder.entryBuilder();

            // Tooltip Category
            ConfigCategory tooltipCategory = builder.getOrCreateCategory(Component.translatable("text.autoconfig.bettershulkers.category.tooltip"));
            // The starting value comes from the loaded config, while setDefaultValue only sets
            // what the entry's reset button restores; the consumer runs when the screen is saved.
            tooltipCategory.addEntry(entryBuilder.startBooleanToggle(Component.translatable("text.autoconfig.bettershulkers.option.enableTooltips"), config.enableTooltips)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.enableTooltips = newValue)
                    .build());
            tooltipCategory.addEntry(entryBuilder.startBooleanToggle(Component.translatable("text.autoconfig.bettershulkers.option.enableCompactMode"), config.enableCompactMode)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.enableCompactMode = newValue)
                    .build());
            // The slider keeps the percent between 50 and 150; the tooltip divides it by 100 to
            // scale the compact count text, so 80 draws it at 0.8 size.
            tooltipCategory.addEntry(entryBuilder.startIntSlider(Component.translatable("text.autoconfig.bettershulkers.option.compactModeTextScalePercent"), config.compactModeTextScalePercent, 50, 150)
                    .setDefaultValue(80)
                    .setSaveConsumer(newValue -> config.compactModeTextScalePercent = newValue)
                    .build());

            // Buttons Category
            ConfigCategory buttonsCategory = builder.getOrCreateCategory(Component.translatable("text.autoconfig.bettershulkers.category.buttons"));
            // Visibility toggles for the empty and sort buttons; both reset to shown.
            buttonsCategory.addEntry(entryBuilder.startBooleanToggle(Component.translatable("text.autoconfig.bettershulkers.option.showEmptyButton"), config.showEmptyButton)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.showEmptyButton = newValue)
                    .build());
            buttonsCategory.addEntry(entryBuilder.startBooleanToggle(Component.translatable("text.autoconfig.bettershulkers.option.showSortButton"), config.showSortButton)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.showSortButton = newValue)
                    .build());
            // The slider keeps the button width between 10 and 100, with 36 restored on reset.
            buttonsCategory.addEntry(entryBuilder.startIntSlider(Component.translatable("text.autoconfig.bettershulkers.option.buttonWidth"), config.buttonWidth, 10, 100)
                    .setDefaultValue(36)
                    .setSaveConsumer(newValue -> config.buttonWidth = newValue)
                    .build());

            // Sorting Category
            ConfigCategory sortingCategory = builder.getOrCreateCategory(Component.translatable("text.autoconfig.bettershulkers.category.sorting"));
            sortingCategory.addEntry(entryBuilder.startBooleanToggle(Component.translatable("text.autoconfig.bettershulkers.option.sortMergeStacks"), config.sortMergeStacks)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.sortMergeStacks = newValue)
                    .build());
            sortingCategory.addEntry(entryBuilder.startBooleanToggle(Component.translatable("text.autoconfig.bettershulkers.option.sortPrioritizeArmorWeapons"), config.sortPrioritizeArmorWeapons)
                    .setDefaultValue(true)
                    .setSaveConsumer(newValue -> config.sortPrioritizeArmorWeapons = newValue)
                    .build());

            // Hotkeys Category
            ConfigCategory hotkeysCategory = builder.getOrCreateCategory(Component.translatable("text.autoconfig.bettershulkers.category.hotkeys"));
            // Key fields use setModifierSaveConsumer, which hands back a ModifierKeyCode (a key
            // plus its modifiers) rather than a bare key; the reset value is left shift with no
            // modifiers, the same name the tooltip falls back to.
            hotkeysCategory.addEntry(entryBuilder.startModifierKeyCodeField(Component.translatable("text.autoconfig.bettershulkers.option.expandKey"), config.expandKey)
                    .setDefaultValue(ModifierKeyCode.of(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_LEFT_SHIFT), Modifier.none()))
                    .setModifierSaveConsumer(newValue -> config.expandKey = newValue)
                    .build());
            hotkeysCategory.addEntry(entryBuilder.startModifierKeyCodeField(Component.translatable("text.autoconfig.bettershulkers.option.emptyKey"), config.emptyKey)
                    .setDefaultValue(ModifierKeyCode.of(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_E), Modifier.none()))
                    .setModifierSaveConsumer(newValue -> config.emptyKey = newValue)
                    .build());
            hotkeysCategory.addEntry(entryBuilder.startModifierKeyCodeField(Component.translatable("text.autoconfig.bettershulkers.option.sortKey"), config.sortKey)
                    .setDefaultValue(ModifierKeyCode.of(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_S), Modifier.none()))
                    .setModifierSaveConsumer(newValue -> config.sortKey = newValue)
                    .build());

            // Runs after the consumers have updated the config object; a failed write, such as one
            // from an unregistered holder, is swallowed so it does not propagate out of the
            // screen.
            builder.setSavingRunnable(() -> {
                try {
                    AutoConfig.getConfigHolder(BetterShulkersConfig.class).save();
                } catch (Throwable e) {
                    // Ignore
                }
            });

            // A new screen is built on each open, so values are reread from the config every time.
            return builder.build();
        };
    }
}
