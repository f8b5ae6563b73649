/*
 * Collects locale-aware string helpers: number formatting without grouping, resource lookup under
 * a given Configuration, blank checks, comma localization and case changes to the first character.
 * The locale comes from Locale.getDefault, LocaleUtils or the passed configuration, read at call
 * time.
 */
package app.text.locale

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import java.text.NumberFormat
import java.util.Locale
import java.util.regex.Pattern

object LocaleTextUtils {

    const val DEFAULT_VALUE = 0

    private val SPLITTER = Pattern.compile("[\t\n]+")
    private val FILTERS = Pattern.compile("[\t\n],")

    @JvmStatic
    fun formatNumber(from: Int): String {
        val locale = Locale.getDefault()
        val format = NumberFormat.getInstance(locale)
        // With grouping off, 1234567 formats as "1234567" instead of "1,234,567"; the other
        // symbols still come from the default locale's format.
        format.isGroupingUsed = false
        return format.format(from)
    }

    /**
     * Get a String by given configuration
     *
     * @param context current context
     * @param config changed configuration
     * @param resId resource id of string
     */
    fun getConfigString(context: Context, config: Configuration?, resId: Int): String {
        // A null config reads the string from the given context as it is. Otherwise a context for
        // that configuration is created on each call, so the resource resolves in that
        // configuration's locale.
        return if (config == null) {
            context.getString(resId)
        } else {
            val localizedContext = context.createConfigurationContext(config)
            localizedContext.getString(resId)
        }
    }

    /**
     * Get a String by given configuration with args
     *
     * @param context current context
     * @param config changed configuration
     * @param resId resource id of string
     */
    fun getConfigFormattedString(
            context: Context, config: Configuration?, resId: Int, vararg formatArgs: Any?
    ): String {
        return if (config == null) {
            context.getString(resId, *formatArgs)
        } else {
            val localizedContext = context.createConfigurationContext(config)
            localizedContext.getString(resId, *formatArgs)
        }
    }

    @JvmStatic
    fun isBlankText(text: CharSequence?): Boolean {
        // Returns true for null, empty or whitespace-only text such as "  ".
        return text == null || text.isEmpty() || text.isBlank()
    }

    fun localizeComma(string: String): String {
        // Arabic is checked first, so it wins if both checks hold; here every ASCII comma becomes
        // an Arabic comma, and in the Japanese branch an ideographic comma.
        if(LocaleUtils.isArabic()) {
            return string.replace(',', '\u060c')
        } else if (LocaleUtils.isJapanese()) {
            return string.replace(',', '\u3001')
        }
        return string
    }

    fun capitalizeFirst(string: String): String {
        val locale = Locale.getDefault()
        if (string.isEmpty()) {
            return string
        } else if (string.length == 1) {
            // Uppercasing may lengthen the text, so "ß" becomes "SS", and under a Turkish default
            // locale "i" becomes "İ".
            return string.uppercase(locale)
        }
        return string.take(1).uppercase(locale) + string.substring(1)
    }

    fun decapitalizeFirst(orgValue: String?): String? {
        val locale = Locale.getDefault()
        // Null and empty input are returned unchanged; otherwise only the first character is
        // lowered, so "Hello World" becomes "hello World".
        if (TextUtils.isEmpty(orgValue)) {
            return orgValue

        } else if (orgValue!!.length == 1) {
            return orgValue.lowercase(locale)
        }
        return orgValue.take(1).lowercase(locale) + orgValue.substring(1)
    }
}
