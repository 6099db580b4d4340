/*
 * Holds the mod's user settings as a config class with fields grouped into tooltip, buttons,
 * sorting and hotkeys categories. The screen and tooltip mixins read it through the AutoConfig
 * holder and fall back on these field defaults when the holder lookup throws.
 */
package com.example.bettershulkers.config;

import com.mojang.blaze3d.platform.InputConstants;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.clothconfig2.api.Modifier;
import me.shedaniel.clothconfig2.api.ModifierKeyCode;

import org.lwjgl.glfw.GLFW;

@Config(name = "bettershulkers")
public class BetterShulkersConfig implements ConfigData {
    @ConfigEntry.Category("tooltip")
    public boolean enableTooltips = true;

    @ConfigEntry.Category("tooltip")
    public boolean enableCompactMode = true;

    /**
     * Stored as a whole percentage, and the config screen keeps it between 50 and 150; the default
     * of 80 means text at 80 percent size.
     */
    @ConfigEntry.Category("tooltip")
    @ConfigEntry.BoundedDiscrete(min = 50, max = 150)
    public int compactModeTextScalePercent = 80;

    @ConfigEntry.Category("tooltip")
    public ModifierKeyCode expandKey = ModifierKeyCode.of(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_LEFT_SHIFT), Modifier.none());

    @ConfigEntry.Category("buttons")
    public boolean showEmptyButton = true;

    @ConfigEntry.Category("buttons")
    public boolean showSortButton = true;

    /**
     * Used directly as the pixel width of both the Empty and Sort buttons, and it also sets their
     * horizontal spacing.
     */
    @ConfigEntry.Category("buttons")
    @ConfigEntry.BoundedDiscrete(min = 10, max = 100)
    public int buttonWidth = 36;

    @ConfigEntry.Category("sorting")
    public boolean sortMergeStacks = true;

    @ConfigEntry.Category("sorting")
    public boolean sortPrioritizeArmorWeapons = true;

    /**
     * These two bindings are matched against key events only while a shulker box screen is open,
     * and only when the matching button is enabled.
     */
    @ConfigEntry.Category("hotkeys")
    public ModifierKeyCode emptyKey = ModifierKeyCode.of(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_E), Modifier.none());

    @ConfigEntry.Category("hotkeys")
    public ModifierKeyCode sortKey = ModifierKeyCode.of(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_S), Modifier.none());
}
