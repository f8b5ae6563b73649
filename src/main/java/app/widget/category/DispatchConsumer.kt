/*
 * Adapts a Consumer to one of two actions chosen by kind. Kind 0 applies received Insets as
 * padding on an Activity's window decor view, and any other kind attaches a received extension
 * object to a Reminder through GraphMapper.
 */
package app.widget.category

import android.graphics.Insets
import com.samsung.android.app.reminder.data.sync.graph.GraphMapper
import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension
import com.samsung.android.app.reminder.model.type.Reminder
import android.app.Activity
import java.util.function.Consumer

class DispatchConsumer(
    val target: Any,
    val kind: Int,
) : Consumer<Any> {
    override fun accept(obj: Any) {
        // kind must match the runtime types of target and obj, or the casts below throw
        // ClassCastException.
        when (kind) {
            0 -> (target as Activity).run {
                val inset = obj as Insets
                window?.decorView?.setPadding(inset.left, inset.top, inset.right, inset.bottom)
            }
            else -> {
                val reminder = target as Reminder
                val extension = obj as OutlookExtension
                GraphMapper.setReminderExtension(reminder, extension)
            }
        }
    }
}
