package com.example.bettershulkers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bettershulkers.client.BetterShulkersClient;
import com.example.bettershulkers.client.ShulkerTooltipComponent;
import com.example.bettershulkers.config.BetterShulkersConfig;
import com.example.bettershulkers.mixin.TooltipContextHolder;
import com.example.bettershulkers.network.ShulkerSortPayload;
import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigListEntry;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.ItemContainerContents;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

// Runs the mod as the stand-in host loads it: Mixin agent, then Minecraft.getInstance().
class BetterShulkersTest {
    static final Path CONFIG_FILE = Path.of("config", "bettershulkers.json");
    static Minecraft minecraft;
    static String jsonAtStart;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
        minecraft = Minecraft.getInstance();
        jsonAtStart = Files.readString(CONFIG_FILE);
    }

    @AfterAll
    static void removeConfig() throws Exception {
        Files.deleteIfExists(CONFIG_FILE);
    }

    @BeforeEach
    void reset() throws Exception {
        for (Field field : BetterShulkersConfig.class.getFields()) {
            field.set(config(), field.get(new BetterShulkersConfig()));
        }
        minecraft.getWindow().setKeyDown(340, false);
        for (int i = 0; i < 36; i++) {
            minecraft.player.getInventory().setItem(i, ItemStack.EMPTY);
        }
        minecraft.player.containerMenu = null;
    }

    static BetterShulkersConfig config() {
        return AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
    }

    static ItemStack box(Item item, ItemStack... items) {
        ItemStack box = new ItemStack(item, 1);
        box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(items)));
        return box;
    }

    static List<String> tooltip(ItemStack stack) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.tooltip(minecraft.font, stack, 0, 0);
        return graphics.lines;
    }

    static List<String> render(Screen screen) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.lines;
    }

    static ShulkerBoxScreen open(ItemStack... items) {
        ShulkerBoxMenu menu = new ShulkerBoxMenu();
        for (int i = 0; i < items.length; i++) {
            menu.getSlot(i).set(items[i]);
        }
        minecraft.player.containerMenu = menu;
        ShulkerBoxScreen screen = new ShulkerBoxScreen(menu, minecraft.player.getInventory(), Component.literal("Shulker Box"));
        minecraft.setScreen(screen);
        return screen;
    }

    static List<String> contents(ShulkerBoxScreen screen) {
        List<String> stacks = new ArrayList<>();
        for (int i = 0; i < 27; i++) {
            ItemStack stack = screen.getMenu().getSlot(i).getItem();
            if (!stack.isEmpty()) {
                stacks.add(stack.toString());
            }
        }
        return stacks;
    }

    static ItemStack[] mixed() {
        return new ItemStack[] {new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.IRON_CHESTPLATE, 1),
                new ItemStack(Items.DIAMOND, 5), new ItemStack(Items.IRON_AXE, 1), new ItemStack(Items.COBBLESTONE, 30),
                new ItemStack(Items.DIAMOND_SWORD, 1), new ItemStack(Items.DIAMOND_PICKAXE, 1), new ItemStack(Items.IRON_SWORD, 1),
                new ItemStack(Items.TORCH, 12)};
    }

    @Test
    void startWritesDefaultConfigAndRegistersBothPayloads() {
        Gson gson = new Gson();
        assertEquals(gson.toJson(new BetterShulkersConfig()), gson.toJson(gson.fromJson(jsonAtStart, BetterShulkersConfig.class)));

        ShulkerBoxScreen screen = open(new ItemStack(Items.DIAMOND, 5), new ItemStack(Items.TORCH, 12));
        ClientPlayNetworking.send(new ShulkerSortPayload(List.of(new ItemStack(Items.TORCH, 12), new ItemStack(Items.DIAMOND, 5))));
        assertEquals(List.of("12 minecraft:torch", "5 minecraft:diamond"), contents(screen));
        BetterShulkersClient.sendAction(-1, 0);
        assertEquals(List.of(), contents(screen));
    }

    @Nested
    class Tooltip {
        @Test
        void redBoxDrawsTheGridInItsColour() {
            ItemStack stack = box(Items.RED_SHULKER_BOX, new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.DIAMOND, 5), new ItemStack(Items.IRON_AXE, 1));
            ClientTooltipComponent image = ClientTooltipComponent.create(stack.getTooltipImage().orElseThrow());
            assertInstanceOf(ShulkerTooltipComponent.class, image);
            assertEquals(168, image.getWidth(minecraft.font));
            assertEquals(60, image.getHeight(minecraft.font));

            List<String> lines = tooltip(stack);
            assertTrue(lines.containsAll(List.of("fill 0,10,168,70 #FF4C1919", "fill 1,11,167,69 #FF993333",
                    "item minecraft:cobblestone 4,14", "text \"40\" 9.0,23.0 x1.00 #FFFFFFFF",
                    "item minecraft:diamond 22,14", "text \"5\" 33.0,23.0 x1.00 #FFFFFFFF", "item minecraft:iron_axe 40,14")), lines.toString());
            assertEquals(3, lines.stream().filter(line -> line.startsWith("item")).count());
        }

        @Test
        void plainBoxIsGreyAndDisabledTooltipsHaveNoImage() {
            ItemStack stack = box(Items.SHULKER_BOX, new ItemStack(Items.DIAMOND_SWORD, 1));
            assertTrue(tooltip(stack).contains("fill 1,11,167,69 #FF888888"));
            config().enableTooltips = false;
            assertTrue(stack.getTooltipImage().isEmpty());
        }

        @Test
        void singleStackableItemIsCompactUntilExpanded() {
            ItemStack stack = box(Items.SHULKER_BOX, new ItemStack(Items.COBBLESTONE, 64), new ItemStack(Items.COBBLESTONE, 20), new ItemStack(Items.COBBLESTONE, 3));
            assertEquals(38, ClientTooltipComponent.create(stack.getTooltipImage().orElseThrow()).getHeight(minecraft.font));
            List<String> lines = tooltip(stack);
            assertEquals(List.of("item minecraft:cobblestone 4,14"), lines.stream().filter(line -> line.startsWith("item")).toList());
            assertTrue(lines.contains("text \"87\" 10.4,23.6 x0.80 #FFFFFFFF"), lines.toString());
            assertTrue(lines.contains("text \"Press [LEFT SHIFT] for details\" 0.0,38.0 x1.00 #FFFFFFFF"), lines.toString());

            minecraft.getWindow().setKeyDown(340, true);
            assertEquals(60, ClientTooltipComponent.create(stack.getTooltipImage().orElseThrow()).getHeight(minecraft.font));
            minecraft.getWindow().setKeyDown(340, false);
            config().enableCompactMode = false;
            assertEquals(60, ClientTooltipComponent.create(stack.getTooltipImage().orElseThrow()).getHeight(minecraft.font));
        }

        @Test
        void unstackableItemsAndEmptyBoxGetTheGrid() {
            for (ItemStack stack : List.of(box(Items.SHULKER_BOX, new ItemStack(Items.IRON_SWORD, 1), new ItemStack(Items.IRON_SWORD, 1)), box(Items.SHULKER_BOX))) {
                assertEquals(60, ClientTooltipComponent.create(stack.getTooltipImage().orElseThrow()).getHeight(minecraft.font));
            }
        }

        @Test
        void tooltipLinesLeaveNoStackInTheHolder() {
            box(Items.SHULKER_BOX).getTooltipLines(Item.TooltipContext.EMPTY, minecraft.player, TooltipFlag.NORMAL);
            assertNull(TooltipContextHolder.getCurrentStack());
        }
    }

    @Nested
    class Empty {
        @Test
        void buttonAndKeyMoveTheBoxIntoTheInventory() {
            ShulkerBoxScreen screen = open(new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.TORCH, 12));
            screen.mouseClicked(170, 45);
            assertEquals(List.of(), contents(screen));
            assertEquals("40 minecraft:cobblestone", minecraft.player.getInventory().getItem(0).toString());

            screen = open(new ItemStack(Items.COBBLESTONE, 30));
            assertTrue(screen.keyPressed(new KeyEvent(69, 0, 0)));
            assertEquals(List.of(), contents(screen));
            assertEquals("64 minecraft:cobblestone", minecraft.player.getInventory().getItem(0).toString());
            assertEquals("6 minecraft:cobblestone", minecraft.player.getInventory().getItem(2).toString());
        }

        @Test
        void whatDoesNotFitStaysInTheBox() {
            for (int i = 0; i < 35; i++) {
                minecraft.player.getInventory().setItem(i, new ItemStack(Items.IRON_SWORD, 1));
            }
            ShulkerBoxScreen screen = open(new ItemStack(Items.COBBLESTONE, 40), new ItemStack(Items.TORCH, 12));
            screen.keyPressed(new KeyEvent(69, 0, 0));
            assertEquals(List.of("12 minecraft:torch"), contents(screen));
            assertEquals("40 minecraft:cobblestone", minecraft.player.getInventory().getItem(35).toString());
        }

        @Test
        void hiddenEmptyButtonAlsoDisablesTheKey() {
            config().showEmptyButton = false;
            ShulkerBoxScreen screen = open(new ItemStack(Items.TORCH, 12));
            assertFalse(render(screen).stream().anyMatch(line -> line.startsWith("text \"Empty\"")));
            assertFalse(screen.keyPressed(new KeyEvent(69, 0, 0)));
            assertEquals(List.of("12 minecraft:torch"), contents(screen));
        }
    }

    @Nested
    class Sort {
        final List<String> sorted = List.of("1 minecraft:diamond_sword", "1 minecraft:iron_sword", "1 minecraft:diamond_pickaxe",
                "1 minecraft:iron_axe", "1 minecraft:iron_chestplate", "64 minecraft:cobblestone", "6 minecraft:cobblestone",
                "5 minecraft:diamond", "12 minecraft:torch");

        @Test
        void buttonAndKeyMergeAndOrderTheBox() {
            ShulkerBoxScreen screen = open(mixed());
            screen.mouseClicked(210, 45);
            assertEquals(sorted, contents(screen));

            screen = open(mixed());
            assertTrue(screen.keyPressed(new KeyEvent(83, 0, 0)));
            assertEquals(sorted, contents(screen));
        }

        @Test
        void withoutMergingPartialStacksStayApart() {
            config().sortMergeStacks = false;
            ShulkerBoxScreen screen = open(mixed());
            screen.keyPressed(new KeyEvent(83, 0, 0));
            assertEquals(List.of("40 minecraft:cobblestone", "30 minecraft:cobblestone"), contents(screen).subList(5, 7));
        }

        @Test
        void withoutPriorityTheOrderIsByName() {
            config().sortPrioritizeArmorWeapons = false;
            ShulkerBoxScreen screen = open(mixed());
            screen.keyPressed(new KeyEvent(83, 0, 0));
            assertEquals(List.of("64 minecraft:cobblestone", "6 minecraft:cobblestone", "5 minecraft:diamond", "1 minecraft:diamond_pickaxe",
                    "1 minecraft:diamond_sword", "1 minecraft:iron_axe", "1 minecraft:iron_chestplate", "1 minecraft:iron_sword",
                    "12 minecraft:torch"), contents(screen));
        }

        @Test
        void payloadsThatDoNotFitTheBoxChangeNothing() {
            ShulkerBoxScreen screen = open(new ItemStack(Items.DIAMOND, 5), new ItemStack(Items.TORCH, 12));
            ClientPlayNetworking.send(new ShulkerSortPayload(List.of(new ItemStack(Items.DIAMOND, 64), new ItemStack(Items.TORCH, 12))));
            ClientPlayNetworking.send(new ShulkerSortPayload(List.of(new ItemStack(Items.TORCH, 12))));
            BetterShulkersClient.sendAction(0, 0);
            BetterShulkersClient.sendAction(-1, 1);
            assertEquals(List.of("5 minecraft:diamond", "12 minecraft:torch"), contents(screen));

            minecraft.player.containerMenu = null;
            BetterShulkersClient.sendAction(-1, 0);
            assertEquals(List.of("5 minecraft:diamond", "12 minecraft:torch"), contents(screen));
            assertTrue(minecraft.player.getInventory().getItem(0).isEmpty());
        }
    }

    @Nested
    class Buttons {
        @Test
        void boundsFollowTheButtonWidth() {
            config().buttonWidth = 50;
            List<String> lines = render(open());
            assertTrue(lines.containsAll(List.of("fill 192,40,242,52 #FF6F6F6F", "fill 138,40,188,52 #FF6F6F6F")), lines.toString());
        }

        @Test
        void renderClearsTheFocusAClickGave() {
            ShulkerBoxScreen screen = open();
            screen.mouseClicked(210, 45);
            assertTrue(screen.getFocused() != null);
            render(screen);
            assertNull(screen.getFocused());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void configScreenSavesToTheConfigAndTheFile() throws Exception {
        Screen parent = open(mixed());
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ClothConfigScreen screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(parent);
        assertEquals(List.of("Tooltip", "Buttons", "Sorting", "Hotkeys"),
                screen.getCategories().stream().map(category -> category.getCategoryKey().getString()).toList());

        ((ConfigListEntry<Boolean>) screen.getCategories().get(0).getEntries().get(0)).setValue(false);
        ((ConfigListEntry<Integer>) screen.getCategories().get(1).getEntries().get(2)).setValue(500);
        minecraft.setScreen(screen);
        screen.saveAll();

        assertFalse(config().enableTooltips);
        assertEquals(100, config().buttonWidth);
        assertTrue(box(Items.SHULKER_BOX).getTooltipImage().isEmpty());
        assertTrue(render(minecraft.screen).contains("fill 142,40,242,52 #FF6F6F6F"));
        BetterShulkersConfig reread = new Gson().fromJson(Files.readString(CONFIG_FILE), BetterShulkersConfig.class);
        assertFalse(reread.enableTooltips);
        assertEquals(100, reread.buttonWidth);
    }
}
