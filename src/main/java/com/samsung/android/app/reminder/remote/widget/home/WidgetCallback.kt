package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import androidx.glance.semantics.SemanticsPropertyReceiver
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

// Kind 0 sets the accessibility text from a context; any other kind deletes the unsynced categories of a space.
class WidgetCallback(val captured: Any?, val kind: Int) : (Any?) -> Unit {

    /**
     * The meaning of captured and arg depends on kind; a mismatched pair fails with a
     * ClassCastException.
     */
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val context = captured as Context
                val receiver = arg as SemanticsPropertyReceiver
                val secTypeface = ReminderWidgetUtils.secTypeface
                val text = context.getString(R.string.edit_category_select_all_edit_accessibility)
                androidx.glance.semantics.e_2.g(receiver, text)
            }
            else -> {
                // A null space id binds SQL NULL, and "space_id = NULL" never matches, so nothing
                // is deleted.
                val spaceId = captured as String?
                val connection = arg as F1.b_2
                val statement = connection.w0("DELETE FROM space_category WHERE space_id = ? AND is_cloud_synced = 0")
                try {
                    if (spaceId == null) {
                        statement.h(1)
                    } else {
                        statement.x(1, spaceId)
                    }
                    statement.u0()
                } finally {
                    // The statement is closed even when binding or execution throws.
                    statement.close()
                }
            }
        }
    }
}
