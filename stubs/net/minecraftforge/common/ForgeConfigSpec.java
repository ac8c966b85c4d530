// Stand-in for Forge's ForgeConfigSpec: values that start at their defaults; no file is read or written.
package net.minecraftforge.common;

import net.minecraftforge.fml.config.IConfigSpec;

public class ForgeConfigSpec implements IConfigSpec<ForgeConfigSpec> {
    public static class Builder {
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
        /**
         * Both range methods ignore min and max; Forge rejects out-of-range values.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return new IntValue(defaultValue); }
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return new DoubleValue(defaultValue); }
        public ForgeConfigSpec build() { return new ForgeConfigSpec(); }
    }

    public static class ConfigValue<T> {
        private T value;

        ConfigValue(T defaultValue) { value = defaultValue; }

        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> { BooleanValue(Boolean v) { super(v); } }
    public static class IntValue extends ConfigValue<Integer> { IntValue(Integer v) { super(v); } }
    public static class DoubleValue extends ConfigValue<Double> { DoubleValue(Double v) { super(v); } }
}
