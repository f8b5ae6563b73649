package com.samsung.android.app.reminder.base.groupshare

import android.os.Bundle
import com.samsung.android.app.reminder.model.type.Reminder

// Type 0 reads a reminder's uuid, any other type reads the add view type from a bundle
class ReminderFieldExtractor(private val type: Int) : (Any?) -> Any? {
    /**
     * A wrong input type throws ClassCastException; a missing bundle key yields 0.
     */
    override fun invoke(input: Any?): Any? {
        return when (type) {
            0 -> {
                val obj = input as Reminder
                obj.uuid
            }
            else -> {
                val arg = input as Bundle
                arg.getInt("add_view_type", 0)
            }
        }
    }
}
