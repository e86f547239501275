// Stand-in for the game's Style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ClickEvent clickEvent, HoverEvent hoverEvent, ChatFormatting color) {
    public static final Style f_131099_ = new Style(null, null, null);

    public Style m_131142_(ClickEvent event) { return new Style(event, hoverEvent, color); }
    public Style m_131144_(HoverEvent event) { return new Style(clickEvent, event, color); }
    public Style m_131140_(ChatFormatting formatting) { return new Style(clickEvent, hoverEvent, formatting); }
}
