// Stand-in for AutoConfig: marks a config class.
package me.shedaniel.autoconfig;

public interface ConfigData {
}
