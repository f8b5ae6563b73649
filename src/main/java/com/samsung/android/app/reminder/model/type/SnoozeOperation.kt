/*
 * Declares mutable snooze and notification times for implementing types.
 */
package com.samsung.android.app.reminder.model.type

interface SnoozeOperation {
    var snoozeTime: Long
    var notificationTime: Long
}
