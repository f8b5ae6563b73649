/*
 * Keeps only the letters and digits of a string and lowercases them with the root locale, e.g.
 * "Ab-1 c" gives "ab1c".
 */
package app.exercise.map

import java.util.Locale

object AlphanumericNormalizer {
    @JvmStatic
    fun normalize(input: String): String {
        val sb = StringBuilder()

        for (i in input.indices) {
            val c = input[i]

            if (Character.isLetterOrDigit(c)) {
                sb.append(c)
            }
        }

        return sb.toString().lowercase(Locale.ROOT)
    }
}
