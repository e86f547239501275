// Stand-in for the game's ServerPlayer: prints and keeps its chat lines.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.network.chat.*;
import net.minecraft.world.entity.*;

public class ServerPlayer extends LivingEntity {
    public final List<Component> messages = new ArrayList<>();

    public ServerPlayer(EntityType<?> type, ServerLevel level) { super(type, level); }

    @Override
    public ServerLevel m_9236_() { return (ServerLevel) level; }

    /**
     * Moves the player by taking it out of the old level's entity map and adding it to the new
     * level, then setting its position and rotation.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level.entities.remove(m_20148_());
        (this.level = level).m_7967_(this);
        m_6034_(x, y, z);
        this.yRot = yRot; this.xRot = xRot;
    }

    public void m_213846_(Component message) {
        messages.add(message);
        // Casts the message, so any Component that is not a MutableComponent throws
        // ClassCastException.
        System.out.println("chat: " + message.getString() + ((MutableComponent) message).clicks());
    }
}
