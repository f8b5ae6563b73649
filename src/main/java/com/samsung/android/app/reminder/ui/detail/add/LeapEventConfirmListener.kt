package com.samsung.android.app.reminder.ui.detail.add

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * Positive button of the leap-month notice: records that the user saw it, so
 * showLeapEventDialogIfNeeded does not show it again.
 */
class LeapEventConfirmListener(private val preferences: SharedPreferences) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        preferences.edit().putBoolean("preferences_confirm_leap_event", true).apply()
    }
}
