// Stand-in for the game's start: loads the mod as Forge does, runs a server with one player, reads its input.
package net.minecraft.client.main;

import com.google.gson.Gson;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.CommandDispatcher;
import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.ConfigScreenHandler.ConfigScreenFactory;
import net.minecraftforge.event.*;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

public class Main {
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft minecraft = new Minecraft();
    public final ServerPlayer player;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final CommandSourceStack source;
    private final List<Method> handlers = new ArrayList<>();

    public Main(Path gameDir, int opLevel) throws Exception {
        org.apache.logging.log4j.core.config.Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);
        Path root = Path.of(Main.class.getResource("/META-INF/mods.toml").toURI()).resolve("../..").normalize();
        ModLoadingContext.get().gameDir = gameDir;
        for (Path file : Files.walk(root).sorted().toList()) {
            String name = root.relativize(file).toString();
            if (name.matches("assets/.+/lang/en_us.json")) MutableComponent.LANGUAGE.putAll(new Gson().fromJson(Files.readString(file), Map.class));
            if (!name.endsWith(".class")) continue;
            Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, Main.class.getClassLoader());
            if (type.isAnnotationPresent(Mod.EventBusSubscriber.class)) {
                for (Method method : type.getMethods()) if (method.isAnnotationPresent(SubscribeEvent.class)) handlers.add(method);
            }
            if (type.isAnnotationPresent(Mod.class)) {
                ModLoadingContext.get().modId = type.getAnnotation(Mod.class).value();
                type.getConstructor().newInstance();
            }
        }
        ServerLevel overworld = server.m_129880_(Level.f_46428_);
        player = new ServerPlayer(ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.m_135820_("player")), overworld);
        player.m_6034_(0, 64, 0);
        overworld.m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        source = new CommandSourceStack(player, opLevel);
        post(new RegisterCommandsEvent(dispatcher));
    }

    private void post(Object event) throws ReflectiveOperationException {
        // Invokes each matching handler in load order, with none of the priority or cancellation
        // that Forge's event bus applies.
        for (Method handler : handlers) if (handler.getParameterTypes()[0].isInstance(event)) handler.invoke(null, event);
    }

    public void tick() throws ReflectiveOperationException {
        for (ServerLevel level : server.m_129785_()) {
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            if (level == server.m_129880_(Level.f_46428_)) level.m_8615_(level.m_46468_() + 1);
            post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
        }
    }

    public int command(String line) { return dispatcher.execute(line.replaceFirst("^/", ""), source); }

    public void openConfig() {
        minecraft.m_91152_(new Screen(Component.m_237113_("Mods")) { });
        var factory = (ConfigScreenFactory) ModLoadingContext.get().extensionPoints.get(ConfigScreenFactory.class).get();
        minecraft.m_91152_(factory.screenFunction().apply(minecraft, minecraft.screen));
    }

    public AbstractWidget widgetAt(int x, int y) {
        return minecraft.screen.f_169369_.stream().filter(widget -> widget.m_5953_(x, y)).findFirst().orElseThrow();
    }

    /**
     * The game's main parses launch options and starts the client; this one reads tick, config,
     * click and type lines from standard input and sends any other line as a command.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(Path.of(""), args.length > 0 ? Integer.parseInt(args[0]) : 4);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 4);
            try {
                int x = 0, y = 0;
                switch (words[0]) {
                    case "tick" -> { for (int i = Integer.parseInt(words[1]); i > 0; i--) game.tick(); }
                    case "config" -> game.openConfig();
                    case "click" -> game.widgetAt(x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2])).onClick();
                    case "type" -> ((EditBox) game.widgetAt(x = Integer.parseInt(words[1]), y = Integer.parseInt(words[2]))).m_94144_(words.length > 3 ? words[3] : "");
                    default -> game.command(line.trim());
                }
                if (words[0].matches("config|click|type")) {
                    System.out.println("screen: " + game.minecraft.screen.f_96539_.getString());
                    game.minecraft.screen.m_6305_(new PoseStack(), x, y, 0);
                }
            } catch (Exception e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }
}
