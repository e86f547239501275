// Stand-in for Forge's ForgeConfigSpec: values in a TOML file (night-config); load sets missing or invalid ones to default.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Path;
import java.util.*;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private FileConfig file;

    public void load(Path path) {
        path.getParent().toFile().mkdirs();
        (file = FileConfig.builder(path, TomlFormat.instance()).sync().build()).load();
        // Checks only values defined before load; a missing key reads as null, fails its test and
        // is reset to the default.
        values.stream().filter(value -> !value.valid.test(file.get(value.path))).forEach(value -> file.set(value.path, value.defaultValue));
        save();
    }

    public void save() { file.save(); }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();

        public BooleanValue define(String path, boolean defaultValue) { return spec.new BooleanValue(path, defaultValue); }
        public IntValue defineInRange(String path, int defaultValue, int min, int max) { return spec.new IntValue(path, defaultValue, min, max); }
        public ForgeConfigSpec build() { return spec; }

        public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return spec.new ConfigValue<>(path, defaultValue, value -> value instanceof List<?> list && list.stream().allMatch(elementValidator));
        }
    }

    public class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;

        ConfigValue(String path, T defaultValue, Predicate<Object> valid) {
            this.path = path; this.defaultValue = defaultValue; this.valid = valid;
            values.add(this);
        }

        public T get() { return file.get(path); }
        public void set(T value) { file.set(path, value); }
    }

    public class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue) { super(path, defaultValue, value -> value instanceof Boolean); }
    }

    public class IntValue extends ConfigValue<Integer> {
        /**
         * Both bounds are inclusive: with 1 to 10, 10 passes and 11 is reset.
         */
        IntValue(String path, int defaultValue, int min, int max) { super(path, defaultValue, value -> value instanceof Integer i && i >= min && i <= max); }
    }
}
