/*
 * Reads one value chosen by the constructor index: mode 0 reads the add_view_enabled flag from a
 * Bundle, and any other mode reads a ReminderCountByGroup's count.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.os.Bundle
import com.samsung.android.app.reminder.model.type.ReminderCountByGroup

class AddViewEnabledOrCountReader(index: Int) : (Any?) -> Any? {
    private val mode: Int = index
    override fun invoke(obj: Any?): Any? {
        return when (mode) {
            0 -> (obj as Bundle).getBoolean("add_view_enabled")
            else -> (obj as ReminderCountByGroup).count
        }
    }
}
