/*
 * Defines the mod's three Forge common-config values on one builder and exposes them through the
 * static COMMON holder, with getters that replace an out-of-range interval and clean the entity
 * list. The static fields depend on their order: COMMON must define its keys before
 * BUILDER.build() turns them into SPEC, and setEnabled saves through that same SPEC.
 */
package cyreto;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final Common COMMON = new Common(BUILDER);
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static class Common {
        public final ForgeConfigSpec.BooleanValue enabled;
        public final ForgeConfigSpec.IntValue daysInterval;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bossEntities;

        Common(ForgeConfigSpec.Builder builder) {
            enabled = builder.define("enabled", true);
            daysInterval = builder.defineInRange("daysInterval", 10, 5, 100);
            bossEntities = builder.defineList("bossEntities", List.of("minecraft:wither", "minecraft:warden"),
                    entity -> entity instanceof String);
        }

        public boolean isEnabled() {
            return enabled.get();
        }

        // 指令开关写入文件，重启后仍然有效
        public void setEnabled(boolean value) {
            enabled.set(value);
            SPEC.save();
        }

        // spawnBoss divides by the interval, so a value outside 5 to 100 falls back to 10.
        public int getSafeInterval() {
            int interval = daysInterval.get();
            return interval >= 5 && interval <= 100 ? interval : 10;
        }

        /**
         * Trims each id and drops the ones left blank, so [" minecraft:wither ", "",
         * "minecraft:warden"] gives two ids. Stream.toList makes the result unmodifiable.
         */
        public List<String> getSafeEntities() {
            return bossEntities.get().stream()
                    .map(String::trim)
                    .filter(id -> !id.isEmpty())
                    .toList();
        }
    }
}
