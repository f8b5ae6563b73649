package com.samsung.android.app.reminder.remote.widget.utils

import com.samsung.android.app.reminder.model.type.Reminder

/**
 * Mutable reference to a reminder's uuid, used while setting up a reminder widget item.
 */
internal val reminderUuidReference = Reminder::uuid
