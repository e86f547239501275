/*
 * Runs the mod end to end inside the game built by Main, fresh for each test in a temporary
 * directory at op level 4. Tests send commands, tick the server and click or type on the config
 * screen at fixed coordinates, then check the saved TOML, chat messages, entities and the static
 * COMMON and ModScheduler state. Each Main.tick advances only the f_46428_ level's time, by one.
 */
package cyreto;

import static cyreto.Config.COMMON;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import java.util.*;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class BossModTest {
    @TempDir
    Path dir;
    Main game;
    ServerLevel overworld;

    @BeforeEach
    void start() throws Exception {
        // A new Main leaves the static cooldown alone, so a countdown from an earlier test would
        // otherwise leak into this one.
        ModScheduler.cooldown = 0;
        game = new Main(dir, 4);
        overworld = game.server.m_129880_(Level.f_46428_);
    }

    String file() throws Exception {
        return Files.readString(dir.resolve("config/custom_100day_boss-common.toml"));
    }

    String said() {
        return game.player.messages.get(game.player.messages.size() - 1).getString();
    }

    Entity spawn(ServerLevel level, String id) {
        Entity entity = ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_(id)).m_20615_(level);
        entity.m_6034_(50, 70, -20);
        level.m_7967_(entity);
        return entity;
    }

    // From two ticks before the day starts until its countdown is over.
    void tickInto(long day) throws Exception {
        overworld.m_8615_(day * 24000 - 2);
        // From day*24000-2 the first tick's END sees day-1 and the second sees the day's first
        // tick (day 10: 239999, then 240000), leaving 108 ticks for the 100-tick countdown.
        for (int i = 0; i < 110; i++) game.tick();
    }

    void type(int y, String text) {
        ((EditBox) game.widgetAt(200, y)).m_94144_(text);
    }

    void click(int y) {
        game.widgetAt(200, y).onClick();
    }

    @Test
    void loadingWritesTheDefaultsAndRegistersTheScreen() throws Exception {
        assertEquals("daysInterval = 10\nbossEntities = [\"minecraft:wither\", \"minecraft:warden\"]\nenabled = true\n", file());
        game.openConfig();
        assertInstanceOf(BossConfigScreen.class, game.minecraft.screen);
    }

    @Test
    void switchCommandIsForOpsAndSaved() throws Exception {
        game.command("/100dayboss false");
        assertTrue(!COMMON.isEnabled() && file().contains("enabled = false") && said().equals("100 day boss disabled"));
        game.command("100dayboss true");
        assertTrue(COMMON.isEnabled() && file().contains("enabled = true"));
        // A second game at op level 0 is expected to be refused; Main's dispatcher throws
        // IllegalArgumentException when no node passes, and the setting must stay true.
        assertThrows(IllegalArgumentException.class, () -> new Main(dir, 0).command("100dayboss false"));
        assertTrue(COMMON.isEnabled());
    }

    @Test
    void bossSpawnsAfterTheCountdown() throws Exception {
        // Joins the player list but not the level's entities, so the broadcast must reach listed
        // players and the boss stays second in the entity list below.
        ServerPlayer other = new ServerPlayer(game.player.m_6095_(), overworld);
        game.server.m_6846_().m_11314_().add(other);
        tickInto(10);
        assertEquals(List.of("A boss arrives in 5 seconds!", "4...", "3...", "2...", "1...",
                "Wither has appeared in minecraft:overworld [Click to teleport]"), other.messages.stream().map(Component::getString).toList());
        LivingEntity boss = (LivingEntity) overworld.entities.values().toArray()[1];
        // The day must read 11, though 110 ticks from 239998 alone end at 240108, still day 10
        // after dividing by 24000.
        assertTrue(Math.abs(boss.m_20185_()) < 101 && Math.abs(boss.m_20189_()) < 101 && overworld.m_46468_() / 24000 == 11);
        assertEquals("minecraft:wither", ForgeRegistries.ENTITY_TYPES.getKey(boss.m_6095_()).toString());
        assertSame(MobEffects.f_19619_, boss.effects.get(0).effect());
        MutableComponent click = (MutableComponent) ((MutableComponent) game.player.messages.get(5)).siblings.get(1);
        assertEquals("/100dayboss_tp " + boss.m_20148_(), click.style.clickEvent().value());
    }

    @Test
    void teleportTakesThePlayerToTheBoss() {
        ServerLevel nether = game.server.m_129880_(Level.f_46429_);
        game.command("/100dayboss_tp " + spawn(nether, "minecraft:warden").m_20148_());
        assertSame(nether, game.player.m_9236_());
        assertEquals("Teleported to 50.0, 70.0, -20.0", said());
        assertEquals(new BlockPos(50, 70, -20), game.player.m_20183_());
    }

    @Test
    void configScreenSwitchesAndSaves() throws Exception {
        // Widgets are hit at x 200 on a 400-wide screen: the switch at y 45, the interval box at
        // 80, the entity box at 120 and the saving button at 195.
        game.openConfig();
        click(45);
        assertFalse(COMMON.isEnabled());
        type(80, "20");
        // Exactly 32 characters, the EditBox's default limit, so m_94144_ keeps it whole; the
        // spaces around the comma are expected to be trimmed on save.
        type(120, "minecraft:zombie , minecraft:pig");
        click(195);
        assertEquals("daysInterval = 20\nbossEntities = [\"minecraft:zombie\", \"minecraft:pig\"]\nenabled = false\n", file());
        assertEquals("Mods", game.minecraft.screen.f_96539_.getString());
    }

    @Test
    void schedulerStartsOncePerDayOfTheSafeIntervalAndNotWhileDisabled() throws Exception {
        game.tick();
        assertEquals(0, ModScheduler.cooldown);
        COMMON.daysInterval.set(101);
        // 101 is outside 5 to 100, so getSafeInterval uses 10, and one tick from 239999 reaches
        // day 10.
        overworld.m_8615_(10 * 24000 - 1);
        game.tick();
        assertTrue(ModScheduler.cooldown > 0);
        ModScheduler.cooldown = 0;
        game.tick();
        assertEquals(0, ModScheduler.cooldown);
        game.command("100dayboss false");
        // While disabled, day 20 cannot arm, yet the 50 ticks set here are expected to run out
        // within tickInto's 110 ticks.
        ModScheduler.cooldown = 50;
        tickInto(20);
        assertEquals(0, ModScheduler.cooldown);
    }

    @Test
    void bossesTakeTurnsByPeriodThroughTheTrimmedList() throws Exception {
        // Trimmed and filtered, the list is wither then warden; day 10 gave wither in
        // bossSpawnsAfterTheCountdown, so day 20 expects warden and day 30 wither again.
        COMMON.bossEntities.set(List.of(" minecraft:wither ", "", "minecraft:warden"));
        tickInto(20);
        assertTrue(said().startsWith("Warden has"));
        tickInto(30);
        assertTrue(said().startsWith("Wither has"));
    }

    @Test
    void unknownEntityIdSpawnsNothing() throws Exception {
        COMMON.bossEntities.set(List.of("minecraft:no_such_boss"));
        tickInto(10);
        assertEquals(1, overworld.entities.size());
    }

    @Test
    void teleportRefusesBadTargets() {
        game.command("100dayboss_tp not-a-uuid");
        assertEquals("无效的UUID格式", said());
        game.command("100dayboss_tp " + UUID.randomUUID());
        assertEquals("实体不存在或不在同一维度", said());
        // A pig in the player's own level draws the same refusal as an unknown UUID.
        game.command("100dayboss_tp " + spawn(overworld, "pig").m_20148_());
        assertEquals("实体不存在或不在同一维度", said());
    }

    @Test
    void saveFallsBackOnBadInput() throws Exception {
        COMMON.daysInterval.set(20);
        Config.SPEC.save();
        game.openConfig();
        type(80, "ten");
        click(195);
        assertTrue(file().contains("daysInterval = 10") && game.minecraft.screen instanceof BossConfigScreen);
        // Above 100 also falls back to 10, and a blank entity box restores the two defaults.
        type(80, "101");
        type(120, "  ");
        click(195);
        assertEquals(10, COMMON.daysInterval.get());
        assertEquals(List.of("minecraft:wither", "minecraft:warden"), COMMON.bossEntities.get());
    }
}
