/*
 * Adds Empty and Sort buttons and matching hotkeys to shulker box screens. It targets the shared
 * container screen class, so each hook first checks that the screen is a shulker box screen. Empty
 * sends one fixed action to the client handler. Sort copies the 27 box slots, optionally merges
 * equal stacks, orders them by a tool/armour weight and then by name, and sends the ordered list
 * to the server in a payload. Buttons are placed using the screen's shadowed position and width
 * fields.
 */
package com.example.bettershulkers.mixin;

import com.example.bettershulkers.client.BetterShulkersClient;
import com.example.bettershulkers.config.BetterShulkersConfig;
import com.example.bettershulkers.network.ShulkerSortPayload;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerScreen.class)
public abstract class ShulkerBoxScreenMixin extends Screen {
    
    @Shadow protected int leftPos;
    @Shadow protected int topPos;
    @Shadow protected int imageWidth;

    /**
     * Required because Screen has no no-argument constructor; the mixin class itself is never
     * instantiated.
     */
    protected ShulkerBoxScreenMixin() {
        super(null);
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void bettershulkers$onInit(CallbackInfo ci) {
        if ((Object) this instanceof ShulkerBoxScreen) {
            BetterShulkersConfig tempConfig;
            try {
                tempConfig = AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
            } catch (Throwable t) {
                tempConfig = new BetterShulkersConfig();
            }
            // The result is copied into a final variable so the Sort button's lambda can capture
            // it.
            final BetterShulkersConfig config = tempConfig;

            int buttonWidth = config.buttonWidth;
            int buttonHeight = 12;
            // Buttons are right-aligned: with leftPos 100, imageWidth 176 and width 36, Sort
            // starts at 234 and Empty at 194, leaving a 4-pixel gap.
            int sortX = leftPos + imageWidth - buttonWidth - 6;
            int emptyX = sortX - buttonWidth - 4;
            int buttonY = topPos + 4;

            if (config.showEmptyButton) {
                this.addRenderableWidget(Button.builder(Component.literal("Empty"), btn -> {
                    BetterShulkersClient.sendAction(-1, 0);
                }).bounds(emptyX, buttonY, buttonWidth, buttonHeight).build());
            }

            if (config.showSortButton) {
                this.addRenderableWidget(Button.builder(Component.literal("Sort"), btn -> {
                    bettershulkers$performSort(config);
                }).bounds(sortX, buttonY, buttonWidth, buttonHeight).build());
            }
        }
    }

    /**
     * Runs at the start of each render and drops focus from the Empty and Sort buttons, so neither
     * stays focused after it is clicked. The buttons are recognised only by their label text.
     */
    @Inject(method = "extractRenderState", at = @At("HEAD"))
    private void bettershulkers$clearFocusOnRender(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if ((Object) this instanceof ShulkerBoxScreen && this.getFocused() instanceof Button btn) {
            String msg = btn.getMessage().getString();
            if ("Empty".equals(msg) || "Sort".equals(msg)) {
                this.setFocused(null);
            }
        }
    }

    @Inject(method = "keyPressed", at = @At("HEAD"), cancellable = true)
    private void bettershulkers$onKeyPressed(KeyEvent event, CallbackInfoReturnable<Boolean> cir) {
        if ((Object) this instanceof ShulkerBoxScreen) {
            BetterShulkersConfig tempConfig;
            try {
                tempConfig = AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
            } catch (Throwable t) {
                tempConfig = new BetterShulkersConfig();
            }
            final BetterShulkersConfig config = tempConfig;

            // The empty key is tested first, so if both bindings match the same key only Empty
            // runs. Setting a return value cancels the vanilla key handling for that press.
            if (config.showEmptyButton && config.emptyKey.matchesKey(event.key(), event.scancode())) {
                BetterShulkersClient.sendAction(-1, 0);
                cir.setReturnValue(true);
            } else if (config.showSortButton && config.sortKey.matchesKey(event.key(), event.scancode())) {
                bettershulkers$performSort(config);
                cir.setReturnValue(true);
            }
        }
    }

    /**
     * Works on copies of slots 0 to 26 only and never changes the open menu itself. Only the
     * ordered list in the payload reaches the server.
     */
    private void bettershulkers$performSort(BetterShulkersConfig config) {
        AbstractContainerMenu menu = ((AbstractContainerScreen<?>)(Object)this).getMenu();
        List<ItemStack> stackedItems = new ArrayList<>();
        
        for (int i = 0; i < 27; i++) {
            // Work on a copy so merging doesn't alter the stacks shown in the open container
            ItemStack stack = menu.getSlot(i).getItem().copy();
            if (!stack.isEmpty()) {
                if (config.sortMergeStacks) {
                    // Each new stack fills every earlier matching entry that has room. For
                    // example, 40 then 50 cobblestone with a limit of 64 becomes 64, and the
                    // remaining 26 is added as a new entry.
                    for (ItemStack existing : stackedItems) {
                        if (ItemStack.isSameItemSameComponents(existing, stack)) {
                            if (existing.getCount() < existing.getMaxStackSize()) {
                                int space = existing.getMaxStackSize() - existing.getCount();
                                int toMove = Math.min(space, stack.getCount());
                                existing.grow(toMove);
                                stack.shrink(toMove);
                            }
                        }
                    }
                }
                if (stack.getCount() > 0) {
                    stackedItems.add(stack.copy());
                }
            }
        }
        
        // Lower weight comes first. Equal stacks of the same item and components put the larger
        // count first, and any other pair is ordered by the text of their display names.
        stackedItems.sort((a, b) -> {
            if (config.sortPrioritizeArmorWeapons) {
                int weightA = bettershulkers$getSortWeight(a.getItem());
                int weightB = bettershulkers$getSortWeight(b.getItem());
                if (weightA != weightB) {
                    return Integer.compare(weightA, weightB);
                }
            }
            
            if (ItemStack.isSameItemSameComponents(a, b)) {
                return Integer.compare(b.getCount(), a.getCount());
            }
            return a.getHoverName().getString().compareTo(b.getHoverName().getString());
        });
        
        ClientPlayNetworking.send(new ShulkerSortPayload(stackedItems));
    }

    /**
     * Matches substrings of the item's toString text. A tool or armour type sets the base and the
     * material adds a smaller offset, so iron_boots gives 14004. Anything without a known type
     * returns 100000 and sorts after all of them.
     */
    private int bettershulkers$getSortWeight(Item item) {
        String name = item.toString();
        int baseWeight = 100000;
        
        if (name.contains("sword")) baseWeight = 1000;
        else if (name.contains("spear")) baseWeight = 1500;
        else if (name.contains("pickaxe")) baseWeight = 2000;
        else if (name.contains("axe") && !name.contains("pickaxe")) baseWeight = 3000;
        else if (name.contains("shovel")) baseWeight = 4000;
        else if (name.contains("hoe")) baseWeight = 5000;
        else if (name.contains("helmet")) baseWeight = 11000;
        else if (name.contains("chestplate")) baseWeight = 12000;
        else if (name.contains("leggings")) baseWeight = 13000;
        else if (name.contains("boots")) baseWeight = 14000;
        else return baseWeight;

        if (name.contains("netherite")) baseWeight += 1; // 1001
        else if (name.contains("diamond")) baseWeight += 2; // 1002
        else if (name.contains("golden") || name.contains("gold")) baseWeight += 3; // 1003
        else if (name.contains("iron")) baseWeight += 4; // 1004
        else if (name.contains("chainmail")) baseWeight += 5; // 1005
        else if (name.contains("copper")) baseWeight += 6; // 1006
        else if (name.contains("stone")) baseWeight += 7; // 1007
        else if (name.contains("leather")) baseWeight += 8; // 1008
        else if (name.contains("wooden") || name.contains("wood")) baseWeight += 9; // 1009
        else baseWeight += 20; 
        
        return baseWeight;
    }
}
