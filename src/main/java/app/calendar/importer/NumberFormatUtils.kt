/*
 * Formats a number with the default locale's grouping and digits, using a fresh NumberFormat on
 * each call.
 */
package app.calendar.importer

import java.text.NumberFormat
import java.util.Locale

object NumberFormatUtils {
    @JvmStatic
    fun formatNumber(number: Long): String {
        val format = NumberFormat.getInstance(Locale.getDefault())
        return format.format(number)
    }
}
