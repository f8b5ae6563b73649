/*
 * Case helpers that change only ASCII letters and leave every other character as it is, unlike the
 * Unicode-aware uppercaseChar and lowercaseChar used on their own.
 */
package app.text

internal fun String.capitalizeAscii(): String {
    val firstCharacter = firstOrNull() ?: return this
    if (firstCharacter !in 'a'..'z') {
        return this
    }

    return replaceFirstChar { it.uppercaseChar() }
}

/**
 * Throws StringIndexOutOfBoundsException when index is outside the string.
 */
internal fun isUpperAsciiAt(index: Int, string: String): Boolean = string[index] in 'A'..'Z'

internal fun String.lowercaseAscii(): String = buildString(length) {
    this@lowercaseAscii.forEach { c ->
        append(if (c in 'A'..'Z') c.lowercaseChar() else c)
    }
}
