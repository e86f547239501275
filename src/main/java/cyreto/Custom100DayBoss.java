/*
 * Mod entry point whose constructor registers Config.SPEC as the COMMON config and supplies a
 * config-screen factory that builds a BossConfigScreen over the given parent screen.
 */
package cyreto;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod("custom_100day_boss")
public class Custom100DayBoss {

    public Custom100DayBoss() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((minecraft, parent) -> new BossConfigScreen(parent)));
    }
}
