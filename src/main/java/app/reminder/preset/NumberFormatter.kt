/*
 * Formats picker numbers with a NumberFormat for the default locale, so digits and grouping follow
 * the device settings.
 */
package app.reminder.preset

import androidx.picker.widget.SeslNumberPicker
import java.text.Format
import java.text.NumberFormat
import java.util.Locale

class NumberFormatter : SeslNumberPicker.Formatter {

    override fun format(value: Int): String {
        val instance: Format = NumberFormat.getInstance(Locale.getDefault())
        return instance.format(value)
    }
}
