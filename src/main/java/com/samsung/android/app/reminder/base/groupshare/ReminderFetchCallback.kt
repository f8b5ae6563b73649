package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import com.samsung.android.app.reminder.model.repository.ActionCallback

/**
 * Error side of the space reminder fetch that follows group creation: the fetch failed, so the
 * moved reminders are not refreshed; only the log records it.
 */
class ReminderFetchCallback : ActionCallback {
    override fun onComplete() {
        AppLogger.logError(GroupShareHelper.TAG, "Group Creation, fetchSpaceReminders failed")
    }
}
