// Stand-in for Minecraft's start: the example, printing what each step drew or changed.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;
import java.util.function.IntFunction;
import java.util.stream.IntStream;

import me.shedaniel.clothconfig2.api.ConfigListEntry;
import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;

public class Main {
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        List<ItemStack> mixed = List.of(new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.IRON_CHESTPLATE, 1), new ItemStack(Items.DIAMOND, 5),
                new ItemStack(Items.IRON_AXE, 1), new ItemStack(Items.COBBLESTONE, 30), new ItemStack(Items.DIAMOND_SWORD, 1));
        for (ItemStack box : List.of(new ItemStack(Items.RED_SHULKER_BOX, 1), new ItemStack(Items.SHULKER_BOX, 1))) {
            box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(box.getItem() == Items.SHULKER_BOX
                    ? List.of(new ItemStack(Items.COBBLESTONE, 64), new ItemStack(Items.COBBLESTONE, 20)) : mixed));
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            graphics.tooltip(minecraft.font, box, 0, 0);
            print("Tooltip of a " + box.getHoverName().getString() + " (slot frames left out)",
                    graphics.lines.stream().filter(line -> !line.matches("fill .* #[58]0.*")).toList());
        }

        ShulkerBoxMenu menu = new ShulkerBoxMenu();
        IntStream.range(0, mixed.size()).forEach(i -> menu.getSlot(i).set(mixed.get(i).copy()));
        minecraft.player.containerMenu = menu;
        ShulkerBoxScreen screen = new ShulkerBoxScreen(menu, minecraft.player.getInventory(), Component.literal("Shulker Box"));
        minecraft.setScreen(screen);
        print("Open a shulker box", render(screen));
        print("Box", items(27, i -> menu.getSlot(i).getItem()));
        screen.mouseClicked(236, 46);
        print("Click Sort: box", items(27, i -> menu.getSlot(i).getItem()));
        screen.keyPressed(new KeyEvent(69, 0, 0));
        print("Press E: box", items(27, i -> menu.getSlot(i).getItem()));
        print("Inventory", items(36, minecraft.player.getInventory()::getItem));

        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen config = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(screen);
        minecraft.setScreen(config);
        print("Config screen through Mod Menu", render(config));
        ConfigListEntry<Integer> buttonWidth = (ConfigListEntry<Integer>) config.getCategories().get(1).getEntries().get(2);
        buttonWidth.setValue(buttonWidth.getValue() == 36 ? 50 : 36);
        config.saveAll();
        print("Set Button width to " + buttonWidth.getValue() + " and save: back on the box screen", render(minecraft.screen));
        print("config/bettershulkers.json", Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("bettershulkers.json")));
    }

    private static void print(String step, List<?> lines) {
        System.out.println("== " + step);
        lines.forEach(System.out::println);
    }

    private static List<ItemStack> items(int size, IntFunction<ItemStack> slot) {
        return IntStream.range(0, size).mapToObj(slot).filter(stack -> !stack.isEmpty()).toList();
    }

    private static List<String> render(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.lines;
    }
}
