// Stand-in for the Minecraft client; at start it runs every `main`, then `client` entrypoint.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Font font = new Font();
    public final ServerPlayer player = new ServerPlayer();
    public final MinecraftServer server = new MinecraftServer();
    public Screen screen;
    private final Window window = new Window();

    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // A null screen stays null and the old screen gets no removed() call, unlike the game,
        // which shows the title screen when no world is loaded.
        if (screen != null) {
            screen.init(window.width, window.height);
        }
    }
}
