// Stand-in for Cloth Config.
package me.shedaniel.clothconfig2.api;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class ModifierKeyCode {
    private InputConstants.Key keyCode;

    /**
     * The modifier argument is dropped, unlike Cloth Config, which keeps it.
     */
    public static ModifierKeyCode of(InputConstants.Key keyCode, Modifier modifier) {
        ModifierKeyCode code = new ModifierKeyCode();
        code.keyCode = keyCode;
        return code;
    }

    public InputConstants.Key getKeyCode() {
        return keyCode;
    }

    public Component getLocalizedName() {
        return keyCode.getDisplayName();
    }

    public boolean matchesKey(int key, int scancode) {
        return keyCode.getType() == InputConstants.Type.KEYSYM && keyCode.getValue() == key;
    }

    public String toString() {
        return getLocalizedName().getString();
    }
}
