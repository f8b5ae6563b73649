package app.util.emoji

/**
 * Emoji code strings, told apart by their code points: a string is an emoji code when it is not
 * empty and every code point in it is a pictograph (the emoji blocks and the older symbols that have
 * emoji forms) or one of the marks that join pictographs into one emoji (zero width joiner,
 * variation selector 16, the keycap mark, skin tones, tag characters).
 */
object EmojiCodes {
    @JvmField
    val emojiCodes: Set<String> = EmojiCodeSet()

    /** Whether the code point is a pictograph with an emoji form. */
    @JvmStatic
    fun isPictograph(codePoint: Int): Boolean = when (codePoint) {
        0x00A9, 0x00AE, 0x203C, 0x2049, 0x2122, 0x2139, 0x24C2, 0x3030, 0x303D, 0x3297, 0x3299 -> true
        0x2B05, 0x2B06, 0x2B07, 0x2B1B, 0x2B1C, 0x2B50, 0x2B55 -> true
        in 0x2194..0x21AA, in 0x231A..0x23FF, in 0x25AA..0x25FE, in 0x2600..0x27BF, in 0x2934..0x2935 -> true
        in 0x1F000..0x1FAFF -> true
        else -> false
    }

    /** Whether the code point only joins or modifies pictographs inside one emoji. */
    @JvmStatic
    fun isEmojiMark(codePoint: Int): Boolean =
        codePoint == 0x200D || codePoint == 0xFE0F || codePoint == 0x20E3 || codePoint in 0xE0020..0xE007F

    private class EmojiCodeSet : AbstractSet<String>() {
        // The codes are not listed one by one, so the set cannot be walked; only membership is asked.
        override val size: Int
            get() = 0

        override fun iterator(): Iterator<String> = emptyList<String>().iterator()

        override fun contains(element: String): Boolean {
            if (element.isEmpty()) return false
            var hasPictograph = false
            var i = 0
            while (i < element.length) {
                val codePoint = element.codePointAt(i)
                if (isPictograph(codePoint)) {
                    hasPictograph = true
                } else if (!isEmojiMark(codePoint)) {
                    return false
                }
                i += Character.charCount(codePoint)
            }
            return hasPictograph
        }
    }
}
