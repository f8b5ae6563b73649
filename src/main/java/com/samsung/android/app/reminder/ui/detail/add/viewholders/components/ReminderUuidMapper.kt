/*
 * Function object returning a reminder's uuid; a null reminder throws NullPointerException.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import com.samsung.android.app.reminder.model.type.Reminder

class ReminderUuidMapper : (Reminder?) -> Any? {
    override fun invoke(reminder: Reminder?): Any? = reminder!!.uuid
}
