/*
 * Network payload carrying a slot id and an action code under the bettershulkers:action id. The
 * handler reads slot id -1 with action 0 as dump all.
 */
package com.example.bettershulkers.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ShulkerActionPayload(int slotId, int action) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShulkerActionPayload> TYPE = 
        new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("bettershulkers", "action"));
        
    /**
     * Both fields are encoded as plain ints, slotId before action, and decoded in that same order.
     */
    public static final StreamCodec<ByteBuf, ShulkerActionPayload> CODEC = StreamCodec.composite(
        ByteBufCodecs.INT, ShulkerActionPayload::slotId,
        ByteBufCodecs.INT, ShulkerActionPayload::action,
        ShulkerActionPayload::new
    );
    
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
