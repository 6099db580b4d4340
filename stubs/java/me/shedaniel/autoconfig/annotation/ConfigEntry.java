// Stand-in for AutoConfig: the annotations on a config's fields.
package me.shedaniel.autoconfig.annotation;

public interface ConfigEntry {
    @interface Category {
        String value();
    }

    @interface BoundedDiscrete {
        long min();

        long max();
    }
}
