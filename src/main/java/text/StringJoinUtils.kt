package text

/** Builds spoken descriptions from parts: each further part goes after a separator. */
object StringJoinUtils {
    /** The part preceded by the separator, to be appended to the text built so far. */
    @JvmStatic
    fun appendWithSeparator(separator: String, part: String): String = separator + part
}
