// Stand-in for the game's MutableComponent; LANGUAGE holds the language file.
package net.minecraft.network.chat;

import java.util.*;
import java.util.stream.Collectors;

public class MutableComponent implements Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    public final List<Component> siblings = new ArrayList<>();
    public Style style = Style.f_131099_;
    private final String text, key;
    private final Object[] args;

    MutableComponent(String text, String key, Object... args) { this.text = text; this.key = key; this.args = args; }

    public MutableComponent m_130948_(Style style) { this.style = style; return this; }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    public String clicks() {
        String click = style.clickEvent() == null ? "" : "  (click runs: " + style.clickEvent().value() + ")";
        return click + siblings.stream().map(sibling -> ((MutableComponent) sibling).clicks()).collect(Collectors.joining());
    }

    @Override
    public String getString() {
        // String.format throws on a malformed pattern, where the game's translation falls back to
        // showing the key.
        StringBuilder out = new StringBuilder(key == null ? text : String.format(LANGUAGE.getOrDefault(key, key),
                Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }
}
