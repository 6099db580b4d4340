// Stand-in for Minecraft's game window: its size and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    private final Set<Integer> keysDown = new HashSet<>();

    public long handle() {
        return 0L;
    }

    public int getGuiScaledWidth() {
        return 320;
    }

    public int getGuiScaledHeight() {
        return 240;
    }

    public void setKeyDown(int key, boolean down) {
        if (down) {
            keysDown.add(key);
        } else {
            keysDown.remove(key);
        }
    }

    boolean isKeyDown(int key) {
        return keysDown.contains(key);
    }
}
