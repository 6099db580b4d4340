/*
 * Hooks item stacks so that shulker box items hand back a tooltip image of their contents instead
 * of the vanilla one. It also records which stack is currently building its tooltip lines, setting
 * the value before the lines are built and clearing it afterwards. Other code can read that stack
 * through the thread-local holder.
 */
package com.example.bettershulkers.mixin;

import com.example.bettershulkers.client.ShulkerTooltipData;
import com.example.bettershulkers.config.BetterShulkersConfig;

import java.util.List;
import java.util.Optional;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.ShulkerBoxBlock;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {

    @Inject(method = "getTooltipImage", at = @At("HEAD"), cancellable = true)
    private void bettershulkers$injectShulkerTooltip(CallbackInfoReturnable<Optional<TooltipComponent>> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        // Only items whose block is a shulker box are handled; for every other item the vanilla
        // result passes through unchanged.
        if (stack.getItem() instanceof BlockItem blockItem && blockItem.getBlock() instanceof ShulkerBoxBlock shulkerBox) {
            // A failed config lookup is swallowed, so the custom tooltip is still shown as if
            // tooltips were enabled.
            try {
                BetterShulkersConfig config = AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
                if (!config.enableTooltips) return;
            } catch (Throwable ignored) {}

            ItemContainerContents container = stack.get(DataComponents.CONTAINER);
            DyeColor color = shulkerBox.getColor();
            // A fixed 27-slot list filled with empty stacks, so a box with no container component
            // shows 27 empty slots. A partly filled box leaves the unfilled slots empty.
            NonNullList<ItemStack> inventory = NonNullList.withSize(27, ItemStack.EMPTY);
            if (container != null) {
                container.copyInto(inventory);
            }
            cir.setReturnValue(Optional.of(new ShulkerTooltipData(inventory, color)));
        }
    }

    /**
     * The stack is set at the head of getTooltipLines and cleared at its return, so it is non-null
     * only while that method runs on this thread.
     */
    @Inject(method = "getTooltipLines", at = @At("HEAD"))
    private void bettershulkers$storeStack(Item.TooltipContext context, Player player, TooltipFlag flag, CallbackInfoReturnable<List<Component>> cir) {
        TooltipContextHolder.setCurrentStack((ItemStack) (Object) this);
    }

    @Inject(method = "getTooltipLines", at = @At("RETURN"))
    private void bettershulkers$clearStack(Item.TooltipContext context, Player player, TooltipFlag flag, CallbackInfoReturnable<List<Component>> cir) {
        TooltipContextHolder.setCurrentStack(null);
    }
}
