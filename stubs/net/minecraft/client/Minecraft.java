// Stand-in for the game's client: a window 400 wide.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public Screen screen;

    public void m_91152_(Screen screen) {
        if ((this.screen = screen) != null) screen.init(this, 400);
    }
}
