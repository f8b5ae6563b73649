package display

import android.content.Context
import java.util.Locale

/**
 * The text a place alarm shows for a picked location: its address, or its coordinates when the
 * picker gave no address.
 */
object LocationFormatter {
    @JvmStatic
    fun format(context: Context, latitude: Double, longitude: Double, address: String?): String {
        if (!address.isNullOrBlank()) {
            return address.trim()
        }
        val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
        return String.format(locale, "%.6f, %.6f", latitude, longitude)
    }
}
