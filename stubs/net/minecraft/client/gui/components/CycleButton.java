// Stand-in for the game's CycleButton, on/off only.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

@SuppressWarnings("unchecked")
public class CycleButton<T> extends AbstractWidget {
    private final OnValueChange<T> onValueChange;
    private boolean value;

    private CycleButton(int x, int y, int width, int height, Component caption, boolean value, OnValueChange<T> onValueChange) {
        super(x, y, width, height, caption);
        this.value = value; this.onValueChange = onValueChange;
    }

    public static Builder<Boolean> m_168916_(boolean initial) { return new Builder<>(initial); }

    @Override
    public void onClick() { onValueChange.onValueChange(this, (T) (Boolean) (value = !value)); }

    @Override
    protected String label() { return super.label() + ": " + (value ? "ON" : "OFF"); }

    public record Builder<T>(boolean initial) {
        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, caption, initial, onValueChange);
        }
    }

    public interface OnValueChange<T> { void onValueChange(CycleButton<T> button, T value); }
}
