// Stand-in for AutoConfig.
package me.shedaniel.autoconfig.annotation;

/**
 * These annotations lack runtime retention, unlike AutoConfig's.
 */
public interface ConfigEntry {
    @interface Category {
        String value();
    }

    @interface BoundedDiscrete {
        long min();

        long max();
    }
}
