// Stand-in for Cloth Config: starts the builders of toggles, sliders and key fields.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public FieldBuilder<Boolean> startBooleanToggle(Component fieldName, boolean value) {
        return new FieldBuilder<>(fieldName, value, v -> v);
    }

    public FieldBuilder<Integer> startIntSlider(Component fieldName, int value, int min, int max) {
        return new FieldBuilder<>(fieldName, value, v -> Math.max(min, Math.min(max, v)));
    }

    public FieldBuilder<ModifierKeyCode> startModifierKeyCodeField(Component fieldName, ModifierKeyCode value) {
        return new FieldBuilder<>(fieldName, value, v -> v);
    }
}
