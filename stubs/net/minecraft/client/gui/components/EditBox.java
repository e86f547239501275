// Stand-in for the game's EditBox: a text field.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void m_94144_(String value) { this.value = value.substring(0, Math.min(value.length(), maxLength)); }
    public String m_94155_() { return value; }
    /**
     * Unlike the game's EditBox, leaves a longer current value uncut.
     */
    public void m_94199_(int maxLength) { this.maxLength = maxLength; }

    @Override
    protected String label() { return value; }
}
