// Stand-in for the game's FluidState: no fluid in the flat world.
package net.minecraft.world.level.material;

public enum FluidState {
    EMPTY;

    public boolean m_76178_() { return this == EMPTY; }
}
