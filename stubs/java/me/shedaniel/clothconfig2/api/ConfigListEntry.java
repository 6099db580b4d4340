// Stand-in for Cloth Config.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

public class ConfigListEntry<T> {
    private final Component fieldName;
    private final UnaryOperator<T> clamp;
    private Consumer<T> saveConsumer = value -> {};
    private T value;

    ConfigListEntry(Component fieldName, T value, UnaryOperator<T> clamp) {
        this.fieldName = fieldName;
        this.clamp = clamp;
        setValue(value);
    }

    // Only the reset button, not stood in, reads the default.
    public ConfigListEntry<T> setDefaultValue(T defaultValue) {
        return this;
    }

    public ConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigListEntry<T> setModifierSaveConsumer(Consumer<T> saveConsumer) {
        return setSaveConsumer(saveConsumer);
    }

    /**
     * Returns the same object, unlike Cloth Config, where build() turns a field builder into a
     * separate entry.
     */
    public ConfigListEntry<T> build() {
        return this;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = clamp.apply(value);
    }

    public void save() {
        saveConsumer.accept(value);
    }
}
