// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC = new StreamCodec<>() {
        public List<ItemStack> decode(RegistryFriendlyByteBuf buf) {
            List<ItemStack> list = new ArrayList<>();
            for (int size = buf.readInt(); list.size() < size; ) {
                int count = buf.readInt();
                list.add(count <= 0 ? EMPTY : new ItemStack(Item.byId(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString()), count));
            }
            return list;
        }

        // Components are not written, so a decoded stack loses them, unlike Minecraft's codec.
        public void encode(RegistryFriendlyByteBuf buf, List<ItemStack> list) {
            buf.writeInt(list.size());
            for (ItemStack stack : list) {
                buf.writeInt(stack.getCount());
                if (!stack.isEmpty()) {
                    byte[] id = stack.getItem().toString().getBytes(StandardCharsets.UTF_8);
                    buf.writeInt(id.length).writeBytes(id);
                }
            }
        }
    };

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public int getMaxStackSize() {
        return item.getMaxStackSize();
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    public Component getHoverName() {
        StringBuilder name = new StringBuilder();
        // The name is built from the item id, ignoring translations and any custom name component.
        for (String word : item.toString().substring(item.toString().indexOf(':') + 1).split("_")) {
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return Component.literal(name.toString());
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && a.components.equals(b.components);
    }

    public Optional<TooltipComponent> getTooltipImage() {
        // Always empty, whereas Minecraft asks the item, as bundles do.
        return Optional.empty();
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        // Only the name; the game's tooltip also lists lore, enchantments and other components.
        return List.of(getHoverName());
    }

    public String toString() {
        return getCount() + " " + getItem();
    }
}
