// Stand-in for Minecraft's start: the example, printing what each step drew or changed.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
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
    /**
     * Unlike Minecraft's client main, which reads launch options and starts the game, this one
     * ignores args and runs a fixed scripted session.
     */
    public static void main(String[] args) throws Exception {
        Minecraft minecraft = Minecraft.getInstance();
        List<ItemStack> mixed = List.of(new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.IRON_CHESTPLATE, 1),
                new ItemStack(Items.DIAMOND, 5), new ItemStack(Items.COBBLESTONE, 30), new ItemStack(Items.DIAMOND_SWORD, 1));
        ItemStack red = new ItemStack(Items.RED_SHULKER_BOX, 1);
        red.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(mixed));
        ItemStack plain = new ItemStack(Items.SHULKER_BOX, 1);
        plain.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.COBBLESTONE, 64), new ItemStack(Items.COBBLESTONE, 20))));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.tooltip(minecraft.font, red, 0, 0);
        graphics.tooltip(minecraft.font, plain, 0, 100);
        print("Tooltips of a red box and a box of cobblestone", graphics.lines);

        ShulkerBoxMenu menu = new ShulkerBoxMenu();
        IntStream.range(0, mixed.size()).forEach(i -> menu.getSlot(i).set(mixed.get(i).copy()));
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(new ShulkerBoxScreen(menu, minecraft.player.getInventory(), Component.literal("Shulker Box")));
        graphics.lines.clear();
        minecraft.screen.extractRenderState(graphics, 0, 0, 0);
        print("Open a shulker box", graphics.lines);
        minecraft.screen.mouseClicked(236, 46);
        print("Click Sort: the box holds", IntStream.range(0, 27).mapToObj(i -> menu.getSlot(i).getItem()).toList());
        minecraft.screen.keyPressed(new KeyEvent(69, 0));
        print("Press E: the inventory holds", IntStream.range(0, 36).mapToObj(minecraft.player.getInventory()::getItem).toList());

        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigBuilder config = (ConfigBuilder) modMenu.getModConfigScreenFactory().create(minecraft.screen);
        minecraft.setScreen(config);
        config.getCategories().forEach(category -> print("Config screen through Mod Menu: " + category.getCategoryKey().getString(),
                category.getEntries().stream().map(entry -> entry.getFieldName().getString() + ": " + entry.getValue()).toList()));
        ConfigListEntry<Integer> buttonWidth = (ConfigListEntry<Integer>) config.getCategories().get(1).getEntries().get(2);
        buttonWidth.setValue(buttonWidth.getValue() == 36 ? 50 : 36);
        config.saveAll();
        print("Set Button width and save: config/bettershulkers.json holds",
                Files.readAllLines(FabricLoader.getInstance().getConfigDir().resolve("bettershulkers.json")));
    }

    // Prints the lines, but for empty stacks and tooltip slot frames.
    private static void print(String step, List<?> lines) {
        System.out.println("== " + step);
        lines.stream().filter(line -> !line.toString().matches("0 .*|fill .* #[58]0.*")).forEach(System.out::println);
    }
}
