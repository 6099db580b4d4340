// Stand-in for Minecraft's start: the example, printing what each step drew or changed.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import me.shedaniel.clothconfig2.api.ClothConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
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
        List<ItemStack> mixed = List.of(new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.IRON_CHESTPLATE, 1),
                new ItemStack(Items.DIAMOND, 5), new ItemStack(Items.COBBLESTONE, 30), new ItemStack(Items.DIAMOND_SWORD, 1));
        for (ItemStack box : List.of(new ItemStack(Items.RED_SHULKER_BOX, 1), new ItemStack(Items.SHULKER_BOX, 1))) {
            box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(box.getItem() == Items.SHULKER_BOX
                    ? List.of(new ItemStack(Items.COBBLESTONE, 64), new ItemStack(Items.COBBLESTONE, 20)) : mixed));
            print("Tooltip (slot frames left out)", draw(graphics -> graphics.tooltip(minecraft.font, box, 0, 0)));
        }

        ShulkerBoxMenu menu = new ShulkerBoxMenu();
        IntStream.range(0, mixed.size()).forEach(i -> menu.getSlot(i).set(mixed.get(i).copy()));
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(new ShulkerBoxScreen(menu, minecraft.player.getInventory(), Component.literal("Shulker Box")));
        print("Open a shulker box", draw(graphics -> minecraft.screen.extractRenderState(graphics, 0, 0, 0)));
        minecraft.screen.mouseClicked(236, 46);
        print("Click Sort: the box holds", IntStream.range(0, 27).mapToObj(i -> menu.getSlot(i).getItem()).toList());
        minecraft.screen.keyPressed(new KeyEvent(69, 0, 0));
        print("Press E: the inventory holds", IntStream.range(0, 36).mapToObj(minecraft.player.getInventory()::getItem).toList());

        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen config = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(minecraft.screen);
        minecraft.setScreen(config);
        config.getCategories().forEach(category -> print("Config screen through Mod Menu: " + category.getCategoryKey().getString(),
                category.getEntries().stream().map(entry -> entry.getFieldName().getString() + ": " + entry.getValue()).toList()));
        ConfigListEntry<Integer> buttonWidth = (ConfigListEntry<Integer>) config.getCategories().get(1).getEntries().get(2);
        buttonWidth.setValue(buttonWidth.getValue() == 36 ? 50 : 36);
        config.saveAll();
        print("Set " + buttonWidth.getFieldName().getString() + " to " + buttonWidth.getValue() + " and save: back on the box",
                draw(graphics -> minecraft.screen.extractRenderState(graphics, 0, 0, 0)));
        print("config/bettershulkers.json", Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("bettershulkers.json")));
    }

    private static List<String> draw(Consumer<GuiGraphicsExtractor> step) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        step.accept(graphics);
        return graphics.lines;
    }

    // Prints the lines, but for empty stacks and slot frames.
    private static void print(String step, List<?> lines) {
        System.out.println("== " + step);
        lines.stream().filter(line -> !line.toString().matches("0 minecraft:air|fill .* #[58]0.*")).forEach(System.out::println);
    }
}
