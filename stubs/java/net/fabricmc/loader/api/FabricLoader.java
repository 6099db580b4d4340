// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static FabricLoader instance;
    private final List<JsonObject> mods = new ArrayList<>();

    public static FabricLoader getInstance() {
        if (instance == null) {
            instance = new FabricLoader();
            try {
                for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream())) {
                        instance.mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return instance;
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (String name : values("entrypoints", key)) {
            try {
                // Only plain class names with a public no-argument constructor work; Fabric Loader
                // also accepts field and method references.
                entrypoints.add(type.cast(Class.forName(name).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return entrypoints;
    }

    public List<String> getMixinConfigs() {
        return values(null, "mixins");
    }

    public List<String> getModIds() {
        return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    public Path getConfigDir() {
        // A relative path, whereas Fabric Loader gives the config folder under the game directory.
        return Path.of("config");
    }

    private List<String> values(String object, String key) {
        List<String> values = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject holder = object == null ? mod : mod.getAsJsonObject(object);
            if (holder != null && holder.has(key)) {
                holder.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
            }
        }
        return values;
    }
}
