/*
 * Resolves string resources under an optional override Configuration, and tests or compares text
 * with whitespace ignored.
 */
package app.log2

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import java.util.regex.Pattern

object ResourceUtils {
    private val CR_LF: Pattern
    private val CR_LF_COMMA: Pattern

    @JvmStatic
    fun getStringWithConfig(context: Context, configuration: Configuration?, i: Int): String {
        // A non-null configuration builds a fresh configuration context on each call, for example
        // to read a string in another locale. Null uses the context's own.
        return if (configuration == null) context.getString(i) else context.createConfigurationContext(configuration)
            .getString(i)
    }

    @JvmStatic
    fun getFormattedStringWithConfig(
        context: Context,
        configuration: Configuration?,
        i: Int,
        vararg objArr: Any?
    ): String {
        return if (configuration == null) context.getString(i, *objArr) else context.createConfigurationContext(
            configuration
        ).getString(i, *objArr)
    }

    @JvmStatic
    fun isBlank(charSequence: CharSequence?): Boolean {
        var i = 0
        if (TextUtils.isEmpty(charSequence)) {
            return true
        }
        val length = charSequence!!.length
        while (i < length) {
            if (!Character.isWhitespace(charSequence.get(i))) {
                return false
            }
            i++
        }
        return true
    }

    // Compares both strings with leading and trailing control characters and spaces removed; null counts as ""
    @JvmStatic
    fun trimmedEquals(first: String?, second: String?): Boolean {
        // Trimming drops every char up to and including a space, so " a\n" equals "a" and null
        // equals blank text.
        val trimmed = first?.trim { it <= ' ' } ?: ""
        val trimmed2 = second?.trim { it <= ' ' } ?: ""
        return TextUtils.equals(trimmed, trimmed2)
    }

    init {
        CR_LF = Pattern.compile("[\t\n]+")
        CR_LF_COMMA = Pattern.compile("[\t\n],")
    }
}
