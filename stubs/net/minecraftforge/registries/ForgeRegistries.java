// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;

public class ForgeRegistries {
    public static final Registry<EntityType<?>> ENTITY_TYPES = new Registry<>(new LinkedHashMap<>());

    static {
        for (String name : List.of("Player", "Wither", "Warden", "Zombie", "Pig")) {
            ENTITY_TYPES.values.put(new ResourceLocation("minecraft", name.toLowerCase()), new EntityType<>(name, LivingEntity::new));
        }
        ENTITY_TYPES.values.put(new ResourceLocation("minecraft", "boat"), new EntityType<>("Boat", Entity::new));
    }

    public record Registry<V>(Map<ResourceLocation, V> values) {
        public ResourceLocation getKey(V value) {
            // Finds the key by identity in a linear scan; an unregistered value gives null.
            return values.keySet().stream().filter(id -> values.get(id) == value).findFirst().orElse(null);
        }

        public V getValue(ResourceLocation id) { return values.get(id); }
    }
}
