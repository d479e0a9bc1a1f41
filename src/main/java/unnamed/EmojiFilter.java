package unnamed;

/** Tells whether a text holds an emoji (or another pictograph or symbol character). */
public final class EmojiFilter {
    private EmojiFilter() {
    }

    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            int type = Character.getType(codePoint);
            // Emoji are surrogate pairs or "other symbols"; joiners and variation selectors
            // only appear inside them.
            if (Character.isSupplementaryCodePoint(codePoint) || type == Character.OTHER_SYMBOL
                    || codePoint == 0x200D || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
