package app.keyguard

import app.util.emoji.EmojiCodes

object EmojiUtils {
    val emojiCodes = EmojiCodes.emojiCodes

    /** Whether the text holds an emoji anywhere (a pictograph code point). */
    @JvmStatic
    fun isContainEmoji(text: String): Boolean {
        var i = 0
        while (i < text.length) {
            val codePoint = text.codePointAt(i)
            if (EmojiCodes.isPictograph(codePoint)) return true
            i += Character.charCount(codePoint)
        }
        return false
    }

    @JvmStatic
    fun getEmojiWidth(emojiCode: String): Int {
        return when (emojiCode[0]) {
            in '\uDFFB'..'\uDFFF' -> 2
            in '\uDDE6'..'\uDDFF' -> 2
            // low surrogates
            in '\uDC00'..'\uDFFF' -> 2
            '\u2B50', '\u2B1B', '\u2B1C', '\u2B55' -> 1
            // everything ranging from \u00A9 to \u27FF, with special cases
            in '\u00A9'..'\u27FF' -> when (emojiCode[0]) {
                '\u2661', '\u2662', '\u2664', '\u2667',
                '\u2606', '\u26F9', '\u270D', '\u093E' -> 2
                else -> 1
            }
            else -> 2
        }
    }
}
