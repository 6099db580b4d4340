// Stand-in for Cloth Config: builds one config entry.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

public class FieldBuilder<T> {
    private final Component fieldName;
    private final T value;
    private final UnaryOperator<T> clamp;
    private Consumer<T> saveConsumer = value -> {};

    FieldBuilder(Component fieldName, T value, UnaryOperator<T> clamp) {
        this.fieldName = fieldName;
        this.value = value;
        this.clamp = clamp;
    }

    // The default only serves the screen's reset button, which is not stood in.
    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public FieldBuilder<T> setModifierSaveConsumer(Consumer<T> saveConsumer) {
        return setSaveConsumer(saveConsumer);
    }

    public ConfigListEntry<T> build() {
        return new ConfigListEntry<>(fieldName, value, clamp, saveConsumer);
    }
}
