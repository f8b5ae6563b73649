/*
 * Does two separate jobs, chosen by kind. Kind 0 searches alarm_event for reminders whose rrule
 * contains a given text. Any other kind applies an add-event mode to a
 * QuickAddBottomSheetFragment. target and the invoke argument must have the types the chosen
 * branch casts to, or the casts throw ClassCastException.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import android.view.View
import app.log2.AppLogger
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragment

class RruleSearchOrModeUpdate(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val rrule = target as String
                val connection = o as SQLiteConnection
                // The text is bound rather than spliced into the SQL, but a % or _ inside it still
                // acts as a LIKE wildcard.
                val sql = "SELECT reminder_uuid FROM alarm_event WHERE rrule LIKE '%' || ? || '%'"
                return connection.prepare(sql).use { stmt ->
                    stmt.bindText(1, rrule)
                    buildList { while (stmt.step()) add(stmt.getText(0)) }
                }
            }
            else -> {
                val fragment = target as QuickAddBottomSheetFragment
                val mode = o as Int
                AppLogger.logInfo("QuickAddBottomSheetFragment", "update addEventMode: $mode")
                fragment.selectedMode = mode
                // Modes 1, 2 and 4 show the option area and mode 3 shows the image picker; any
                // other mode hides both.
                fragment.optionAreaScrollView.visibility = if (mode == 1 || mode == 2 || mode == 4) View.VISIBLE else View.GONE
                fragment.imagePickerAreaContainer.visibility = if (mode == 3) View.VISIBLE else View.GONE
                if (fragment.imagePickerAreaContainer.visibility == View.VISIBLE) {
                    fragment.imagePickerAreaContainer.post { fragment.updateImageColumns() }
                }
                return Unit
            }
        }
    }
}
