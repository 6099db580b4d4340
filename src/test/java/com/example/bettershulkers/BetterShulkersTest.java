/*
 * Exercises the Better Shulkers mod end to end: setup deletes the config file so that starting
 * Minecraft makes the mod write its defaults, and that first file is kept for one test. Before
 * each test every public config field is copied back from a fresh BetterShulkersConfig, held keys
 * are released and the 36 inventory slots are emptied, so tests may change all three freely.
 * Helpers build filled box stacks or open a ShulkerBoxScreen over a new menu, and tooltip() and
 * render() return the recorded draw calls as one string that assertions search for exact
 * substrings.
 */
package com.example.bettershulkers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.bettershulkers.client.BetterShulkersClient;
import com.example.bettershulkers.config.BetterShulkersConfig;
import com.example.bettershulkers.mixin.TooltipContextHolder;
import com.example.bettershulkers.network.ShulkerSortPayload;
import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigListEntry;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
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

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// The mod as the stand-in host loads it: the Mixin agent, then Minecraft.getInstance().
class BetterShulkersTest {
    /**
     * Relative to the working directory; the assertions assume the mod's config file lands here.
     */
    static final Path CONFIG_FILE = Path.of("config", "bettershulkers.json");
    /**
     * GLFW key codes: 69 is E, pressed as the empty hotkey, and 83 is S, the sort hotkey.
     */
    static final KeyEvent E = new KeyEvent(69, 0);
    static final KeyEvent S = new KeyEvent(83, 0);
    static Minecraft minecraft;
    /**
     * Replaced by each open() call, so contents() reads the box opened last.
     */
    static ShulkerBoxMenu menu;
    /**
     * Captured right after startup, before any test can save the config.
     */
    static String jsonAtStart;

    @BeforeAll
    static void start() throws Exception {
        // Without this delete, a file left by an earlier run would be read back, and the
        // default-config test would check that file instead of what startup writes.
        Files.deleteIfExists(CONFIG_FILE);
        // This first getInstance() call loads the mod, so the config file can be read only after
        // it.
        minecraft = Minecraft.getInstance();
        jsonAtStart = Files.readString(CONFIG_FILE);
    }

    @AfterAll
    static void removeConfig() throws Exception {
        Files.delete(CONFIG_FILE);
    }

    @BeforeEach
    void reset() throws Exception {
        // Fields are copied into the held instance rather than replacing it, because getConfig()
        // hands out that one object and the mod reads its settings from it.
        for (Field field : BetterShulkersConfig.class.getFields()) {
            field.set(config(), field.get(new BetterShulkersConfig()));
        }
        // A left shift held by one test would otherwise expand compact tooltips in the next.
        minecraft.getWindow().keysDown.clear();
        // Slots 0 to 35 are the main inventory and hotbar; emptying them gives the empty action
        // room.
        IntStream.range(0, 36).forEach(i -> minecraft.player.getInventory().setItem(i, ItemStack.EMPTY));
    }

    static BetterShulkersConfig config() {
        return AutoConfig.getConfigHolder(BetterShulkersConfig.class).getConfig();
    }

    static ItemStack stack(Item item, int count) {
        return new ItemStack(item, count);
    }

    static String tooltip(Item box, ItemStack... items) {
        ItemStack stack = stack(box, 1);
        // The box contents travel in the CONTAINER component, which the tooltip drawing reads.
        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(items)));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        graphics.tooltip(minecraft.font, stack, 0, 0);
        // The list's toString joins calls as "[a, b, ...]", so one assertion can match a run of
        // consecutive calls.
        return graphics.lines.toString();
    }

    static String render() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        minecraft.screen.extractRenderState(graphics, 0, 0, 0);
        return graphics.lines.toString();
    }

    static Screen open(ItemStack... items) {
        menu = new ShulkerBoxMenu();
        IntStream.range(0, items.length).forEach(i -> menu.getSlot(i).set(items[i]));
        // The mod's box actions work on the player's containerMenu, so it must point at this menu.
        minecraft.player.containerMenu = menu;
        minecraft.setScreen(new ShulkerBoxScreen(menu, minecraft.player.getInventory(), Component.literal("Box")));
        return minecraft.screen;
    }

    static Screen openMixed() {
        return open(stack(Items.COBBLESTONE, 40), stack(Items.IRON_CHESTPLATE, 1), stack(Items.DIAMOND, 5), stack(Items.IRON_AXE, 1),
                stack(Items.COBBLESTONE, 30), stack(Items.DIAMOND_SWORD, 1), stack(Items.DIAMOND_PICKAXE, 1), stack(Items.IRON_SWORD, 1));
    }

    static String contents() {
        // Only the 27 box slots are listed, empties dropped and "minecraft:" removed, so twelve
        // diamonds read "12 diamond".
        return IntStream.range(0, 27).mapToObj(i -> menu.getSlot(i).getItem()).filter(stack -> !stack.isEmpty())
                .toList().toString().replace("minecraft:", "");
    }

    @Test
    void startWritesTheDefaultConfig() {
        Gson gson = new Gson();
        // Both sides go through Gson, so pretty-printing in the file does not matter; only field
        // values are compared.
        assertEquals(gson.toJson(new BetterShulkersConfig()), gson.toJson(gson.fromJson(jsonAtStart, BetterShulkersConfig.class)));
    }

    @Test
    void tooltipGridIsDrawnInTheBoxColour() {
        String lines = tooltip(Items.RED_SHULKER_BOX, stack(Items.COBBLESTONE, 40), stack(Items.IRON_AXE, 1));
        // An outer frame and an inner panel in red shades; the plain box in the next test draws
        // grey #FF444444 instead.
        assertTrue(lines.contains("fill 0,10,168,70 #FF4C1919, fill 1,11,167,69 #FF993333"));
        assertTrue(lines.contains("item minecraft:cobblestone 4,14, text \"40\" 9.0,23.0 x1.00"));
        // Slots step 18 pixels apart: cobblestone is drawn at x 4 and the axe at 22.
        assertTrue(lines.contains("item minecraft:iron_axe 22,14, fill"));
        // The mod clears its current tooltip stack after drawing, so nothing carries over.
        assertNull(TooltipContextHolder.getCurrentStack());
        config().enableTooltips = false;
        assertFalse(tooltip(Items.RED_SHULKER_BOX).contains("fill"));
    }

    @Test
    void oneStackableItemIsCompactUnlessExpanded() {
        ItemStack[] cobblestone = {stack(Items.COBBLESTONE, 64), stack(Items.COBBLESTONE, 20), stack(Items.COBBLESTONE, 3)};
        String lines = tooltip(Items.SHULKER_BOX, cobblestone);
        // Compact mode sums one stackable item across stacks: 64 + 20 + 3 = 87, drawn at scale
        // 0.80 with a shift hint.
        assertTrue(lines.contains("item minecraft:cobblestone 4,14, text \"87\" 10.4,23.6 x0.80, text \"Press [LEFT SHIFT] for details\" 0.0,38.0"));
        String grid = "fill 0,10,168,70 #FF444444";
        // Each case below shows the full grid instead: an unstackable item (max size 1), an empty
        // box, left shift (340) held, and compact mode off.
        assertTrue(tooltip(Items.SHULKER_BOX, stack(Items.IRON_SWORD, 1), stack(Items.IRON_SWORD, 1)).contains(grid));
        assertTrue(tooltip(Items.SHULKER_BOX).contains(grid));
        minecraft.getWindow().keysDown.add(340);
        assertTrue(tooltip(Items.SHULKER_BOX, cobblestone).contains(grid));
        minecraft.getWindow().keysDown.clear();
        config().enableCompactMode = false;
        assertTrue(tooltip(Items.SHULKER_BOX, cobblestone).contains(grid));
    }

    @Test
    void emptyButtonAndKeyMoveWhatFitsIntoTheInventory() {
        Screen screen = open(stack(Items.COBBLESTONE, 40));
        screen.mouseClicked(170, 45);
        assertEquals("[]", contents());
        screen = open(stack(Items.COBBLESTONE, 30), stack(Items.DIAMOND, 12));
        // Slot 0 still holds the 40 cobblestone from the first step; with slots 2 to 35 full, 24
        // of the 30 top slot 0 up to 64 and the last 6 go to slot 1, while the 12 diamonds find no
        // room and stay.
        IntStream.range(2, 36).forEach(i -> minecraft.player.getInventory().setItem(i, stack(Items.IRON_SWORD, 1)));
        assertTrue(screen.keyPressed(E));
        assertEquals("[12 diamond]", contents());
        assertEquals("6 minecraft:cobblestone", minecraft.player.getInventory().getItem(1).toString());

        // Hiding the button also turns off the E hotkey, which then returns false and leaves the
        // box alone.
        config().showEmptyButton = false;
        screen = open(stack(Items.DIAMOND, 12));
        assertFalse(render().contains("Empty"));
        assertFalse(screen.keyPressed(E));
        assertEquals("[12 diamond]", contents());
    }

    @Test
    void sortButtonAndKeyMergeAndOrderTheBox() {
        // With defaults, cobblestone 40 + 30 merges into 64 and 6, and weapons, tools and armour
        // come first.
        String sorted = "[1 diamond_sword, 1 iron_sword, 1 diamond_pickaxe, 1 iron_axe, 1 iron_chestplate, 64 cobblestone, 6 cobblestone, 5 diamond]";
        Screen screen = openMixed();
        screen.mouseClicked(210, 45);
        assertEquals(sorted, contents());
        screen = openMixed();
        assertTrue(screen.keyPressed(S));
        assertEquals(sorted, contents());

        config().sortMergeStacks = false;
        config().sortPrioritizeArmorWeapons = false;
        screen = openMixed();
        screen.keyPressed(S);
        // Without merging or the priority, stacks keep their counts and follow alphabetical item
        // id order.
        assertEquals("[40 cobblestone, 30 cobblestone, 5 diamond, 1 diamond_pickaxe, 1 diamond_sword, 1 iron_axe, 1 iron_chestplate, 1 iron_sword]", contents());
    }

    @Test
    void payloadsThatDoNotFitTheOpenBoxChangeNothing() {
        Screen screen = open(stack(Items.DIAMOND, 5), stack(Items.COBBLESTONE, 12));
        // The payload claims 6 diamonds while the box holds 5, so it does not match the open box.
        ClientPlayNetworking.send(new ShulkerSortPayload(List.of(stack(Items.DIAMOND, 6), stack(Items.COBBLESTONE, 12))));
        BetterShulkersClient.sendAction(0, 0);
        BetterShulkersClient.sendAction(-1, 1);
        minecraft.player.containerMenu = null;
        BetterShulkersClient.sendAction(-1, 0);
        assertEquals("[5 diamond, 12 cobblestone]", contents());
    }

    @Test
    void buttonsFollowTheWidthAndLoseTheFocusAClickGave() {
        config().buttonWidth = 50;
        Screen screen = open();
        // Sort keeps its right edge at 242 and Empty sits 4 pixels left of it: at width 50, Empty
        // spans 138 to 188 and Sort 192 to 242, both from y 41 to 53.
        assertTrue(render().contains("fill 138,41,188,53 #FF6F6F6F, text \"Empty\" 148.0,43.0 x1.00, fill 192,41,242,53"));
        screen.mouseClicked(200, 45);
        assertTrue(screen.getFocused() != null);
        // The next frame drops the focus the click on Sort gave.
        render();
        assertNull(screen.getFocused());
    }

    @Test
    void configScreenSavesToTheConfigAndTheFile() throws Exception {
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigBuilder screen = (ConfigBuilder) modMenu.getModConfigScreenFactory().create(open());
        // The edits below pick entries by index: the first Tooltip entry and the third Buttons
        // entry.
        assertEquals(List.of("Tooltip", "Buttons", "Sorting", "Hotkeys"), screen.getCategories().stream().map(category -> category.getCategoryKey().getString()).toList());
        ((ConfigListEntry<Boolean>) screen.getCategories().get(0).getEntries().get(0)).setValue(false);
        ((ConfigListEntry<Integer>) screen.getCategories().get(1).getEntries().get(2)).setValue(500);
        minecraft.setScreen(screen);
        screen.saveAll();

        assertFalse(tooltip(Items.SHULKER_BOX).contains("fill"));
        // 500 is clamped to 100, so Sort spans 142 to 242 and the file holds 100.
        assertTrue(render().contains("fill 142,41,242,53"));
        assertTrue(Files.readString(CONFIG_FILE).matches("(?s).*\"enableTooltips\": false.*\"buttonWidth\": 100.*"));
    }
}
