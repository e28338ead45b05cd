/*
 * Checks the key and the sample that ChatNormalizer builds from a line. The key drops formatting
 * codes, a leading sender, case, digits and extra whitespace. A line with no visible text is keyed
 * by its spans' styles instead. A sample is cleaned, cut to 120 characters with an ellipsis, or
 * describes a textless line by its styles.
 */
package com.elvera.no_chat_ads.client.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

import org.junit.jupiter.api.Test;

class ChatNormalizerTest {
    /**
     * Style arguments are positional: BOLD sets only the second and STRIKETHROUGH only the fifth,
     * which the keys show as b and s.
     */
    private static final Style BOLD = new Style(null, true, null, null, null, null);
    private static final Style STRIKETHROUGH = new Style(null, null, null, null, true, null);

    /** A line of spans side by side, none inheriting another's style. */
    private static Component line(Style... styles) {
        // Each span holds only two spaces, so the line has no visible text and must take the
        // style-keyed path.
        Component line = Component.literal("");
        for (Style style : styles) {
            line.append(Component.literal("  ").setStyle(style));
        }
        return line;
    }

    @Test
    void textIsKeyedWithoutCodesSenderCaseDigitsOrExtraWhitespace() {
        // §a and §L go as codes, "<Steve>" as the sender, 64 and 7 each become one #, and the tab,
        // double spaces and trailing space collapse.
        assertEquals("buy # gold at shop#.com", ChatNormalizer.normalize("§a<Steve>  §LBuy 64 GOLD\tat  shop7.com "));
        assertEquals("", ChatNormalizer.normalize(Component.literal("")));
    }

    @Test
    void textlessLinesAreKeyedByTheStylesOfTheirSpans() {
        // Two bold spans must give a single b, while different spans keep their order,
        // strikethrough first, as s+b.
        assertEquals("\0blank:b", ChatNormalizer.normalize(line(BOLD, BOLD)));
        assertEquals("\0blank:s+b", ChatNormalizer.normalize(line(STRIKETHROUGH, BOLD)));
    }

    @Test
    void samplesAreCleanedCutOrDescribedByTheirStyles() {
        assertEquals("Buy gold now", ChatNormalizer.sample(Component.literal("§6Buy   gold\n now ")));
        assertEquals("x".repeat(119) + "…", ChatNormalizer.sample(Component.literal("x".repeat(130))));
        // The description lists strikethrough and dark_red from the first span, then red from the
        // second.
        assertEquals("(separator line: strikethrough, dark_red, red)", ChatNormalizer.sample(line(
                new Style(new TextColor("dark_red"), null, null, null, true, null), new Style(new TextColor("red"), null, null, null, null, null))));
    }
}
