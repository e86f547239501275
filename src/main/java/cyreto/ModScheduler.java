/*
 * On END ticks of the Level.f_46428_ level where m_5776_ is false, sets cooldown to 100 when the
 * day (m_46468_ / 24000) first becomes a positive multiple of the safe interval, while enabled and
 * with cooldown spent.
 */
package cyreto;

import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "custom_100day_boss")
public class ModScheduler {

    // Ticks left of the countdown that SpawnHandler runs.
    public static int cooldown = 0;
    private static long lastDay = -1;

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.level.m_5776_() || event.level.m_46472_() != Level.f_46428_) {
            return;
        }
        long day = event.level.m_46468_() / 24000L;
        if (Config.COMMON.isEnabled() && day != lastDay && day > 0 && day % Config.COMMON.getSafeInterval() == 0 && cooldown <= 0) {
            cooldown = 100;
        }
        // Updated on every handled tick, so later ticks of the same day can't arm again.
        lastDay = day;
    }
}
