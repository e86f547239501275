// Stand-in for the game's Screen.
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final Component f_96539_;
    public final List<AbstractWidget> f_169369_ = new ArrayList<>();
    protected Minecraft f_96541_;
    protected Font f_96547_ = new Font();
    protected int f_96543_;

    protected Screen(Component title) { f_96539_ = title; }

    /**
     * Takes width only; the game's init also takes and stores a height.
     */
    public void init(Minecraft minecraft, int width) {
        f_96541_ = minecraft;
        f_96543_ = width;
        f_169369_.clear();
        m_7856_();
    }

    protected void m_7856_() { }
    protected <T extends AbstractWidget> T m_142416_(T widget) { f_169369_.add(widget); return widget; }
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) { f_169369_.forEach(widget -> widget.render(poseStack)); }
    public void m_7333_(PoseStack poseStack) { }

    public static void m_93215_(PoseStack poseStack, Font font, Component text, int centerX, int y, int colour) {
        System.out.println("  " + text.getString() + " centred at " + centerX + "," + y);
    }

    public void m_96602_(PoseStack poseStack, Component text, int x, int y) { System.out.println("  tooltip at " + x + "," + y + ": " + text.getString()); }
}
