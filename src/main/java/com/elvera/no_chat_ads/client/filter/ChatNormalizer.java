package com.elvera.no_chat_ads.client.filter;

import java.util.Locale;
import java.util.Optional;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/**
 * Turns a chat line into a stable blocking key and recognises "blank lines"
 * that carry no readable text.
 *
 * <p>Lines whose text normalises to nothing are keyed by the styles of their
 * non-empty spans instead, so a styled separator line can still be blocked.
 * A line with no styled text at all gets an empty key and is never blocked.
 */
public final class ChatNormalizer {
    /** A leading {@code <name>} sender prefix. */
    private static final Pattern SENDER_PREFIX = Pattern.compile("^<[^>]{1,64}>\\s*");
    /** Formatting codes ({@code §} followed by 0-9, a-f, k-o, r). */
    private static final Pattern FORMATTING_CODE = Pattern.compile("§[0-9a-fk-or]", Pattern.CASE_INSENSITIVE);
    /** Digit runs collapse so {@code "You have 12 DM"} matches every count. */
    private static final Pattern DIGIT_RUN = Pattern.compile("\\d+");
    private static final Pattern WHITESPACE_RUN = Pattern.compile("\\s+");
    /** Prefix marking a pattern derived from a line that had no readable text. */
    private static final String BLANK_MARKER = "\0blank:";

    /** Longest sample string stored with a blocked entry. */
    public static final int MAX_SAMPLE_LENGTH = 120;

    private ChatNormalizer() {
    }

    /**
     * Normalises a full chat message. Lines without readable text get a key
     * built from their styles, or an empty key if they have none.
     */
    public static String normalize(Component message) {
        if (message == null) {
            return "";
        }

        String plain = normalize(message.getString());
        if (!plain.isEmpty()) {
            return plain;
        }
        return blankShape(message);
    }

    /**
     * Normalises plain text: strips formatting codes and the sender prefix,
     * lowercases, collapses digit and whitespace runs. Blank text returns empty.
     */
    public static String normalize(String raw) {
        if (raw == null || raw.isEmpty()) {
            return "";
        }

        String text = FORMATTING_CODE.matcher(raw).replaceAll("");
        // Runs after formatting codes are removed, so a coloured "§a<Steve>" prefix still matches
        // the ^ anchor.
        text = SENDER_PREFIX.matcher(text).replaceAll("");
        // Locale.ROOT keeps the lowering identical on every OS (Turkish 'I').
        text = text.toLowerCase(Locale.ROOT);
        text = DIGIT_RUN.matcher(text).replaceAll("#");
        text = WHITESPACE_RUN.matcher(text).replaceAll(" ");
        return text.trim();
    }

    /**
     * For lines without any readable text: lists the styles of the line's
     * non-empty spans. A component with no non-empty span yields an empty key.
     */
    private static String blankShape(Component message) {
        StringBuilder signature = new StringBuilder();
        message.visit((style, text) -> {
            if (!text.isEmpty()) {
                String tag = styleTag(style);
                // Skip styles already shown by an immediately preceding span.
                if (!endsWithTag(signature, tag)) {
                    if (!signature.isEmpty()) {
                        signature.append('+');
                    }
                    signature.append(tag);
                }
            }
            // Returning empty continues the walk over all spans.
            return Optional.empty();
        }, Style.EMPTY);

        // A strikethrough span followed by a bold span gives BLANK_MARKER + "s+b". Two adjacent
        // bold spans give just "b".
        return signature.isEmpty() ? "" : BLANK_MARKER + signature;
    }

    private static boolean endsWithTag(StringBuilder signature, String tag) {
        if (!signature.toString().endsWith(tag)) {
            return false;
        }
        int start = signature.length() - tag.length();
        // The match must cover a whole tag. With "sb" and tag "b", start is 1 and the preceding
        // char is 's', so "b" is still appended.
        return start == 0 || signature.charAt(start - 1) == '+';
    }

    private static String styleTag(Style style) {
        StringBuilder tag = new StringBuilder();
        if (style.isStrikethrough()) {
            tag.append('s');
        }
        if (style.isUnderlined()) {
            tag.append('u');
        }
        if (style.isBold()) {
            tag.append('b');
        }
        if (style.isItalic()) {
            tag.append('i');
        }
        if (style.isObfuscated()) {
            tag.append('o');
        }
        TextColor colour = style.getColor();
        if (colour != null) {
            tag.append('#').append(colour.serialize());
        }
        // Unstyled text still yields a tag, so a line of plain spaces keys as "plain" rather than
        // empty.
        return tag.isEmpty() ? "plain" : tag.toString();
    }

    /** @return {@code true} if the stored pattern stands for a textless line */
    public static boolean isBlankShape(String pattern) {
        return pattern != null && pattern.startsWith(BLANK_MARKER);
    }

    /**
     * Cleans a display string for the management screen: strips formatting
     * codes, collapses whitespace runs to a single space and truncates long
     * text. Blank lines get a description of their styles instead.
     */
    public static String sample(Component message) {
        String text = message == null ? "" : message.getString();
        text = FORMATTING_CODE.matcher(text).replaceAll("");
        text = WHITESPACE_RUN.matcher(text).replaceAll(" ").trim();

        if (text.isEmpty()) {
            return describeBlank(message);
        }
        if (text.length() > MAX_SAMPLE_LENGTH) {
            // Keeps the total at MAX_SAMPLE_LENGTH: 119 chars plus the ellipsis gives 120.
            text = text.substring(0, MAX_SAMPLE_LENGTH - 1) + '…';
        }
        return text;
    }

    private static String describeBlank(Component message) {
        if (message == null) {
            return "(blank line)";
        }

        StringBuilder styles = new StringBuilder();
        message.visit((style, text) -> {
            if (!text.isEmpty()) {
                appendStyleName(style, styles);
            }
            return Optional.empty();
        }, Style.EMPTY);
        return styles.isEmpty() ? "(blank line)" : "(separator line: " + styles + ")";
    }

    /**
     * Bold and italic are part of the blocking key but not this description, so two distinct
     * entries can show the same text.
     */
    private static void appendStyleName(Style style, StringBuilder names) {
        if (style.isStrikethrough()) {
            appendOnce(names, "strikethrough");
        }
        if (style.isUnderlined()) {
            appendOnce(names, "underline");
        }
        if (style.isObfuscated()) {
            appendOnce(names, "obfuscated");
        }
        TextColor colour = style.getColor();
        if (colour != null) {
            appendOnce(names, colour.serialize());
        }
    }

    private static void appendOnce(StringBuilder names, String name) {
        // Whole names are compared, so "red" is still added after "dark_red".
        if ((", " + names + ", ").contains(", " + name + ", ")) {
            return;
        }
        if (!names.isEmpty()) {
            names.append(", ");
        }
        names.append(name);
    }
}
