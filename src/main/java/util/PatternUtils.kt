package util

/**
 * Helpers for turning a typed search keyword into a highlight pattern.
 */
object PatternUtils {
    /** Shared scratch builder for escaping keywords on the main thread; callers clear it first. */
    @JvmField
    val builder = StringBuilder()

    /**
     * Takes a keyword whose non-alphanumeric characters are already backslash-escaped and lets
     * each escaped space match any run of whitespace, so "main st" also finds "main  st".
     */
    @JvmStatic
    fun prepareRegex(escaped: String): String = escaped.replace("\\ ", "\\s+")
}
