// Stand-in for Minecraft: the key of a data component on an item stack.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
