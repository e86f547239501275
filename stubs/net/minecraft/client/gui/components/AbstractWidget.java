// Stand-in for the game's AbstractWidget: prints its label.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    protected final Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    /**
     * Ignores the active and visible flags the game's check also requires.
     */
    public boolean m_5953_(double mouseX, double mouseY) { return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height; }
    public void onClick() { }
    protected String label() { return message.getString(); }
    public void render(PoseStack poseStack) { System.out.println("  [" + label() + "] at " + x + "," + y); }
}
