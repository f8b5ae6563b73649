package com.samsung.android.app.reminder.ui.settings.oldcompleted

import androidx.appcompat.app.AppCompatActivity

/**
 * The "delete old completed reminders" screen: the period rows (1, 6 or 12 months) call
 * changeDeleteMonth. The choice is stored under the keys DeleteOldCompletedUtils reads, and the
 * settings screen re-reads them when this screen returns.
 */
class DeleteOldCompletedActivity : AppCompatActivity() {

    fun changeDeleteMonth(months: Int) {
        getSharedPreferences(PREFS_NAME, 0).edit()
            .putBoolean("delete_old_completed_enable", true)
            .putInt("delete_old_completed_duration", months)
            .apply()
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        /** The period used when none is stored (as DeleteOldCompletedUtils). */
        @JvmField
        val DEFAULT_MONTHS = 6

        private const val PREFS_NAME = "com.samsung.android.app.reminder_preferences"
    }
}
