// Stand-in for Minecraft's window: its size and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class Window {
    public final int width = 320;
    public final int height = 240;
    public final Set<Integer> keysDown = new HashSet<>();

    public long handle() {
        return 0L;
    }
}
