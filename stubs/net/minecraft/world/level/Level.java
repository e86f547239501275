// Stand-in for the game's Level: a flat world, solid below y 64 and air from there up.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = key("overworld"), f_46429_ = key("the_nether"), f_46430_ = key("the_end");

    public final Map<UUID, Entity> entities = new LinkedHashMap<>();
    protected long dayTime;
    private final ResourceKey<Level> dimension;

    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    private static ResourceKey<Level> key(String path) { return new ResourceKey<>(new ResourceLocation("minecraft", path)); }

    public boolean m_5776_() { return !(this instanceof ServerLevel); }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public long m_46468_() { return dayTime; }
    /**
     * Always true; the same UUID again replaces the entry.
     */
    public boolean m_7967_(Entity entity) { entities.put(entity.m_20148_(), entity); return true; }
    public int m_151558_() { return 320; }
    public BlockState m_8055_(BlockPos pos) { return pos.m_123342_() < 64 ? BlockState.STONE : BlockState.AIR; }
    public FluidState m_6425_(BlockPos pos) { return FluidState.EMPTY; }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos) == BlockState.AIR; }
    /**
     * Fixed 64 for every column and heightmap type, one above the top stone block at y 63.
     */
    public int m_6924_(Heightmap.Types type, int x, int z) { return 64; }
}
