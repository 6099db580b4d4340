/*
 * Client entry point: turns ShulkerTooltipData into a ShulkerTooltipComponent during tooltip
 * rendering, registers the AutoConfig config class, and offers a helper that sends a slot action
 * to the server.
 */
package com.example.bettershulkers.client;

import com.example.bettershulkers.config.BetterShulkersConfig;
import com.example.bettershulkers.network.ShulkerActionPayload;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ClientTooltipComponentCallback;

public class BetterShulkersClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientTooltipComponentCallback.EVENT.register(data -> {
            if (data instanceof ShulkerTooltipData shulkerData) {
                return new ShulkerTooltipComponent(shulkerData);
            }
            // Returning null tells the callback this factory does not handle the data, so other
            // tooltip data is left to other handlers.
            return null;
        });

        // Register the config
        try {
            AutoConfig.register(BetterShulkersConfig.class, GsonConfigSerializer::new);
        } catch (Throwable t) {
            System.err.println("Failed to load Cloth Config / AutoConfig. Continuing without config UI.");
        }
    }

    public static void sendAction(int slotId, int action) {
        ClientPlayNetworking.send(new ShulkerActionPayload(slotId, action));
    }
}
