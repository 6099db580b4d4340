// Stand-in for Minecraft's window: its size and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    public final int width = 320;
    public final int height = 240;
    private final Set<Integer> keysDown = new HashSet<>();

    public long handle() {
        return 0L;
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
