// Stand-in for Fabric API: a payload goes through its codec to the integrated server's receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
    public static void send(CustomPacketPayload payload) {
        send(payload.type(), payload);
    }

    private static <T extends CustomPacketPayload> void send(CustomPacketPayload.Type<T> type, CustomPacketPayload payload) {
        StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.serverboundPlay().codec(type);
        ServerPlayNetworking.PlayPayloadHandler<T> receiver = ServerPlayNetworking.receiver(type);
        if (codec == null || receiver == null) {
            throw new IllegalArgumentException("Unregistered payload type " + type.id());
        }
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buf, (T) payload);
        Minecraft client = Minecraft.getInstance();
        // The receiver runs at once on the caller's thread, whereas Fabric sends the payload over
        // the connection for the server to handle.
        receiver.receive(codec.decode(buf), new ServerPlayNetworking.Context(client.server, client.player));
    }
}
