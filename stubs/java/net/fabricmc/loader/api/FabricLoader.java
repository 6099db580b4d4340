// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabricLoader {
    private static FabricLoader instance;
    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() throws IOException {
        for (URL u : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (var r = new InputStreamReader(u.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(r).getAsJsonObject());
            }
        }
    }

    public static synchronized FabricLoader getInstance() {
        try {
            if (instance == null) {
                instance = new FabricLoader();
            }
            return instance;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (JsonObject m : mods) {
            JsonObject e = m.getAsJsonObject("entrypoints");
            if (e != null && e.has(key)) {
                for (JsonElement c : e.getAsJsonArray(key)) {
                    try {
                        list.add(type.cast(Class.forName(c.getAsString()).getConstructor().newInstance()));
                    } catch (ReflectiveOperationException x) {
                        throw new RuntimeException(x);
                    }
                }
            }
        }
        return list;
    }

    public Path getConfigDir() {
        try {
            return Files.createDirectories(Paths.get("config"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public List<String> getModIds() {
        return mods.stream().map(m -> m.get("id").getAsString()).toList();
    }

    public List<String> getMixinConfigs() {
        List<String> list = new ArrayList<>();
        for (JsonObject m : mods) {
            if (m.has("mixins")) {
                m.getAsJsonArray("mixins").forEach(c -> list.add(c.getAsString()));
            }
        }
        return list;
    }
}
