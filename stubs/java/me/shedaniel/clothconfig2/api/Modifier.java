// Stand-in for Cloth Config.
package me.shedaniel.clothconfig2.api;

public record Modifier(short value) {
    public static Modifier none() {
        return new Modifier((short) 0);
    }
}
