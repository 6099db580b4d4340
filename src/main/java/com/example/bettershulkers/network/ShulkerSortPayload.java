/*
 * Network payload carrying a client-chosen ordering of shulker box items under the
 * bettershulkers:sort id. The server only accepts it when the list reorders the box's current
 * contents.
 */
package com.example.bettershulkers.network;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public record ShulkerSortPayload(List<ItemStack> items) implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<ShulkerSortPayload> TYPE = 
        new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("bettershulkers", "sort"));
        
    /**
     * The optional-list codec lets empty stacks stay in the list, so empty positions survive, and
     * it needs a registry-aware buffer to encode item components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShulkerSortPayload> CODEC = StreamCodec.composite(
        ItemStack.OPTIONAL_LIST_STREAM_CODEC, ShulkerSortPayload::items,
        ShulkerSortPayload::new
    );
    
    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
