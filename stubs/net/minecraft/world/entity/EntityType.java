// Stand-in for the game's EntityType.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(String name, BiFunction<EntityType<T>, Level, T> factory) {
    /**
     * Each call builds a new entity through the stored factory.
     */
    public T m_20615_(Level level) { return factory.apply(this, level); }
}
