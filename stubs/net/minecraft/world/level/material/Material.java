// Stand-in for the game's Material.
package net.minecraft.world.level.material;

public enum Material {
    AIR, STONE;

    public boolean m_76333_() { return this == AIR; }
}
