/*
 * Reuses one callable type for two unrelated actions, chosen by kind.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

// Kind 0 sets the accessibility text from a context; any other kind deletes the unsynced categories of a space.
class WidgetCallback(val captured: Any?, val kind: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                // For kind 0, captured must be a Context and arg a semantics receiver, or these
                // casts throw.
                val context = captured as Context
                val receiver = arg as SemanticsPropertyReceiver
                val secTypeface = ReminderWidgetUtils.secTypeface
                val text = context.getString(R.string.edit_category_select_all_edit_accessibility)
                receiver.contentDescription = text
            }
            else -> {
                // For any other kind, captured is the space id and arg an open SQLite connection.
                // Only that space's rows not yet cloud-synced are deleted.
                val spaceId = captured as String?
                val connection = arg as androidx.sqlite.SQLiteConnection
                val statement = connection.prepare("DELETE FROM space_category WHERE space_id = ? AND is_cloud_synced = 0")
                try {
                    // A null id binds NULL, and since space_id = NULL is never true in SQL,
                    // nothing is deleted then.
                    if (spaceId == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, spaceId)
                    }
                    statement.step()
                } finally {
                    statement.close()
                }
            }
        }
    }
}
