// Stand-in for AutoConfig.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    /**
     * Returns nothing in this stub, unlike AutoConfig, whose register returns the new
     * ConfigHolder.
     */
    public static <T extends ConfigData> void register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        if (HOLDERS.containsKey(configClass)) {
            throw new IllegalStateException("Config already registered: " + configClass.getName());
        }
        HOLDERS.put(configClass, new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass)));
    }

    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        ConfigHolder<T> holder = (ConfigHolder<T>) HOLDERS.get(configClass);
        if (holder == null) {
            throw new IllegalStateException("Config not registered: " + configClass.getName());
        }
        return holder;
    }
}
