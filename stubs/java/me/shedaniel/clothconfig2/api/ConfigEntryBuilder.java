// Stand-in for Cloth Config.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    /**
     * Returns the entry itself, whereas Cloth Config returns a field builder that needs build().
     */
    public ConfigListEntry<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new ConfigListEntry<>(fieldName, value, v -> v);
    }

    public ConfigListEntry<Integer> startIntSlider(Component fieldName, int value, int min, int max) {
        return new ConfigListEntry<>(fieldName, value, v -> Math.max(min, Math.min(max, v)));
    }

    public ConfigListEntry<ModifierKeyCode> startModifierKeyCodeField(Component fieldName, ModifierKeyCode value) {
        return new ConfigListEntry<>(fieldName, value, v -> v);
    }
}
