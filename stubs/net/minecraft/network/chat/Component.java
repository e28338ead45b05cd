// Stand-in for Minecraft's Component: literal or translatable text with a style and siblings.
// Translatable text is looked up in LANGUAGE, which the stand-in loader fills from the mod's lang file.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class Component {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    private Component(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public static Component literal(String text) { return new Component(text, null, new Object[0]); }
    public static Component translatable(String key, Object... args) { return new Component(null, key, args); }

    public Component setStyle(Style style) {
        this.style = style;
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public String getString() {
        StringBuilder builder = new StringBuilder();
        visit((style, text) -> {
            builder.append(text);
            return Optional.empty();
        }, Style.EMPTY);
        return builder.toString();
    }

    /** Hands each span, with its style merged onto its parent's, to the consumer until one answers. */
    public <T> Optional<T> visit(StyledContentConsumer<T> consumer, Style parentStyle) {
        Style merged = style.applyTo(parentStyle);
        Optional<T> result = consumer.accept(merged, key == null ? text : String.format(LANGUAGE.getOrDefault(key, key), args));
        for (Iterator<Component> it = siblings.iterator(); result.isEmpty() && it.hasNext(); ) {
            result = it.next().visit(consumer, merged);
        }
        return result;
    }

    public interface StyledContentConsumer<T> {
        Optional<T> accept(Style style, String text);
    }
}
