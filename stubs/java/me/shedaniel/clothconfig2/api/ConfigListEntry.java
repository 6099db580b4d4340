// Stand-in for Cloth Config: one entry of a config screen, with the value the user set;
// saving hands the value to its consumer.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

import net.minecraft.network.chat.Component;

public class ConfigListEntry<T> {
    private final Component fieldName;
    private final UnaryOperator<T> clamp;
    private final Consumer<T> saveConsumer;
    private T value;

    ConfigListEntry(Component fieldName, T value, UnaryOperator<T> clamp, Consumer<T> saveConsumer) {
        this.fieldName = fieldName;
        this.clamp = clamp;
        this.saveConsumer = saveConsumer;
        setValue(value);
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
