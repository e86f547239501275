// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class Entity {
    private final EntityType<?> type;
    private final UUID uuid = UUID.randomUUID();
    protected Level level;
    protected double x, y, z;
    protected float yRot, xRot;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public UUID m_20148_() { return uuid; }
    /**
     * Gives the type's plain name string, such as Zombie.
     */
    public Component m_5446_() { return Component.m_237113_(type.name()); }
    /**
     * Throws ClassCastException when the level is not a ServerLevel.
     */
    public MinecraftServer m_20194_() { return ((ServerLevel) level).m_7654_(); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
}
