// Stand-in for the maker's SESL appcompat class androidx.appcompat.util.SeslKoreanGeneralizer (shrunk `a_2` in the tree): picks the right Korean particle where a text gives both forms, e.g. "을(를)", after the word before it.
package androidx.appcompat.util

class SeslKoreanGeneralizer {

    /** Replaces each "A(B)" particle pair with the form the preceding syllable takes. */
    fun naturalizeText(text: String?): String {
        if (text.isNullOrEmpty()) return text ?: ""
        var result: String = text
        for ((withFinal, withoutFinal) in PAIRS) {
            for (written in listOf("$withFinal($withoutFinal)", "$withoutFinal($withFinal)")) {
                var index = result.indexOf(written)
                while (index >= 0) {
                    val chosen = if (index == 0) {
                        written.substringBefore('(')
                    } else {
                        val previous = result[index - 1]
                        val hasFinal = hasFinalConsonant(previous)
                        when {
                            hasFinal == null -> written.substringBefore('(')
                            withFinal == "으로" && isRieulFinal(previous) -> withoutFinal
                            hasFinal -> withFinal
                            else -> withoutFinal
                        }
                    }
                    result = result.substring(0, index) + chosen + result.substring(index + written.length)
                    index = result.indexOf(written, index + chosen.length)
                }
            }
        }
        return result
    }

    private companion object {
        /** (form after a final consonant, form after a vowel) */
        val PAIRS = listOf(
            "으로" to "로", "이라" to "라", "이여" to "여", "이에요" to "예요",
            "을" to "를", "이" to "가", "은" to "는", "과" to "와", "아" to "야",
        )

        /** True/false for a Hangul syllable or digit; null when the character says nothing. */
        fun hasFinalConsonant(c: Char): Boolean? = when {
            c in '\uAC00'..'\uD7A3' -> (c - '\uAC00') % 28 != 0
            // 0 영, 1 일, 3 삼, 6 육, 7 칠, 8 팔 end in a consonant; 2 이, 4 사, 5 오, 9 구 do not.
            c in '0'..'9' -> c in "013678"
            else -> null
        }

        /** Syllables ending in ㄹ (and 1, 7, 8) take 로, not 으로. */
        fun isRieulFinal(c: Char): Boolean = when {
            c in '\uAC00'..'\uD7A3' -> (c - '\uAC00') % 28 == 8
            else -> c in "178"
        }
    }
}
