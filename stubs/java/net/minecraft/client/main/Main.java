// Stand-in for Minecraft's start: the example. It starts the client, which loads the mod, and
// then acts as a player would, printing what each step drew or changed.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

public class Main {
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        List<ItemStack> mixed = List.of(new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.IRON_CHESTPLATE, 1),
                new ItemStack(Items.DIAMOND, 5), new ItemStack(Items.IRON_AXE, 1), new ItemStack(Items.COBBLESTONE, 30),
                new ItemStack(Items.DIAMOND_SWORD, 1), new ItemStack(Items.TORCH, 12));

        System.out.println("== Tooltip of a red shulker box of mixed items (slot frames left out)");
        draw(minecraft, box(Items.RED_SHULKER_BOX, mixed)).stream().filter(line -> !line.matches("fill .* #[58]0.*")).forEach(System.out::println);
        System.out.println("== Tooltip of a shulker box of cobblestone only");
        draw(minecraft, box(Items.SHULKER_BOX, List.of(new ItemStack(Items.COBBLESTONE, 64), new ItemStack(Items.COBBLESTONE, 20)))).forEach(System.out::println);

        System.out.println("== Open a shulker box of mixed items");
        ShulkerBoxMenu menu = new ShulkerBoxMenu();
        for (int i = 0; i < mixed.size(); i++) {
            menu.getSlot(i).set(mixed.get(i).copy());
        }
        minecraft.player.containerMenu = menu;
        ShulkerBoxScreen screen = new ShulkerBoxScreen(menu, minecraft.player.getInventory(), Component.literal("Shulker Box"));
        minecraft.setScreen(screen);
        render(screen).forEach(System.out::println);
        System.out.println("box: " + contents(menu));

        System.out.println("== Click Sort");
        screen.mouseClicked(236, 46);
        System.out.println("box: " + contents(menu));

        System.out.println("== Press E");
        screen.keyPressed(new KeyEvent(69, 0, 0));
        System.out.println("box: " + contents(menu));
        List<ItemStack> inventory = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            inventory.add(minecraft.player.getInventory().getItem(i));
        }
        System.out.println("inventory: " + inventory.stream().filter(stack -> !stack.isEmpty()).toList());

        System.out.println("== Open the config screen through Mod Menu");
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen config = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(screen);
        minecraft.setScreen(config);
        render(config).forEach(System.out::println);
        @SuppressWarnings("unchecked")
        ConfigListEntry<Integer> buttonWidth = (ConfigListEntry<Integer>) config.getCategories().get(1).getEntries().get(2);
        buttonWidth.setValue(buttonWidth.getValue() == 36 ? 50 : 36);
        System.out.println("== Set " + buttonWidth.getFieldName().getString() + " to " + buttonWidth.getValue() + " and save");
        config.saveAll();
        Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("bettershulkers.json")).stream()
                .filter(line -> line.contains("buttonWidth")).forEach(line -> System.out.println("config/bettershulkers.json:" + line));
        System.out.println("back on " + minecraft.screen.getClass().getSimpleName() + ":");
        render(minecraft.screen).forEach(System.out::println);
    }

    private static ItemStack box(Item item, List<ItemStack> items) {
        ItemStack box = new ItemStack(item, 1);
        box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        return box;
    }

    private static List<String> draw(Minecraft minecraft, ItemStack stack) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.tooltip(minecraft.font, stack, 10, 10);
        return graphics.lines;
    }

    private static List<String> render(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.lines;
    }

    private static List<ItemStack> contents(ShulkerBoxMenu menu) {
        List<ItemStack> stacks = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            if (!menu.getSlot(i).getItem().isEmpty()) {
                stacks.add(menu.getSlot(i).getItem());
            }
        }
        return stacks;
    }
}
