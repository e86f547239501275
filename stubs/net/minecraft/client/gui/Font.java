// Stand-in for the game's Font: prints what it draws.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;

public class Font {
    public void m_92889_(PoseStack poseStack, Component text, float x, float y, int colour) {
        System.out.println("  " + text.getString() + " at " + (int) x + "," + (int) y);
    }
}
