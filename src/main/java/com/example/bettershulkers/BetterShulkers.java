/*
 * Server-side entry point: registers the two client-to-server payload types with their codecs and
 * binds each to a static receiver in ShulkerActionHandler, one for slot actions and one for sort
 * requests, then logs that setup is done.
 */
package com.example.bettershulkers;

import com.example.bettershulkers.network.ShulkerActionHandler;
import com.example.bettershulkers.network.ShulkerActionPayload;
import com.example.bettershulkers.network.ShulkerSortPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BetterShulkers implements ModInitializer {
    public static final String MOD_ID = "bettershulkers";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        // Registering each type with its codec for the serverbound play phase is what lets the
        // server decode these packets; the receivers below then route each decoded payload to its
        // handler method.
        PayloadTypeRegistry.serverboundPlay().register(ShulkerActionPayload.TYPE, ShulkerActionPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(ShulkerSortPayload.TYPE, ShulkerSortPayload.CODEC);
        
        ServerPlayNetworking.registerGlobalReceiver(ShulkerActionPayload.TYPE, ShulkerActionHandler::receive);
        ServerPlayNetworking.registerGlobalReceiver(ShulkerSortPayload.TYPE, ShulkerActionHandler::receiveSort);
        
        LOGGER.info("BetterShulkers initialized for Minecraft 26.2!");
    }
}
