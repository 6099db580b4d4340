// Stand-in for Cloth Config: the modifier keys of a key binding (Alt, Ctrl, Shift bits).
package me.shedaniel.clothconfig2.api;

public record Modifier(short value) {
    public static Modifier none() {
        return new Modifier((short) 0);
    }
}
