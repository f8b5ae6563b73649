package app.repeat

import android.text.Editable
import android.text.TextWatcher
import com.samsung.android.app.reminder.room.dao.RepeatCountInputHandler
import java.util.Optional

/**
 * Forwards only the final text to the host; the before and on-change hooks stay empty so partial
 * edits trigger nothing.
 */
class TextWatcherAdapter(val host: RepeatDurationController) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // Only the final text is handled, and only when the host has options set
        Optional.ofNullable(host.context).ifPresent(
            RepeatCountInputHandler(
                editable, host, this
            )::invoke
        )
    }
}
