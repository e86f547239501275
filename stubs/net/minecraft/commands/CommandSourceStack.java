// Stand-in for the game's CommandSourceStack: a player at an op level.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Entity m_81373_, int permissionLevel) {
    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public void m_81354_(Component message, boolean allowLogging) { m_81352_(message); }
    public void m_81352_(Component message) { ((ServerPlayer) m_81373_).m_213846_(message); }
}
