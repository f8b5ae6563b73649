/*
 * Formats picker numbers with the default locale's digits and grouping, and also serves as an
 * action callback whose completion does nothing.
 */
package app.reminder

import androidx.picker.widget.SeslNumberPicker
import com.samsung.android.app.reminder.model.repository.ActionCallback
import java.text.Format
import java.text.NumberFormat
import java.util.Locale

class PickerNumberFormatter : ActionCallback, SeslNumberPicker.Formatter {
    override fun onComplete() {
        // empty
    }

    override fun format(i: Int): String {
        // The formatter is fetched on each call, so a change of default locale applies to the next
        // number.
        val instance: Format = NumberFormat.getInstance(Locale.getDefault())
        return instance.format(i)
    }
}
