// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension); this.server = server; }

    public void m_8615_(long time) { dayTime = time; }
    public MinecraftServer m_7654_() { return server; }
    public Entity m_8791_(UUID uuid) { return entities.get(uuid); }
}
