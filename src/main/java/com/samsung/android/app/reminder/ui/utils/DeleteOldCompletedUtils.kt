package com.samsung.android.app.reminder.ui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.reminder.settings.DeleteCompletedConfirmAction
import com.samsung.android.app.reminder.R
import java.util.Calendar

/**
 * The "delete old completed reminders" setting: the switch and the period (months) are stored in
 * the app's default preferences under the keys the settings screen and backup use.
 */
object DeleteOldCompletedUtils {
    private const val PREFS_NAME = "com.samsung.android.app.reminder_preferences"
    private const val KEY_ENABLE = "delete_old_completed_enable"
    private const val KEY_DURATION = "delete_old_completed_duration"
    private const val DEFAULT_MONTHS = 6

    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(KEY_ENABLE, false)

    @JvmStatic
    fun getPeriod(context: Context): Int =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt(KEY_DURATION, DEFAULT_MONTHS)

    /** The switch's summary: the chosen period while it is on, none while it is off. */
    @JvmStatic
    fun getSummary(context: Context?): String? {
        if (context == null || !isEnabled(context)) return null
        val months = getPeriod(context)
        return context.resources.getQuantityString(R.plurals.delete_old_completed_summary, months, months)
    }

    /** Asks before deleting; the action reports confirm or cancel to the settings screen. */
    @JvmStatic
    fun showConfirmDialog(context: Context, months: Int, action: DeleteCompletedConfirmAction) {
        AlertDialog.Builder(context)
            .setMessage(context.resources.getQuantityString(R.plurals.delete_old_completed_confirm, months, months))
            .setPositiveButton(android.R.string.ok, action)
            .setNegativeButton(android.R.string.cancel, action)
            .setOnCancelListener(action)
            .show()
    }

    /** Deletes completed reminders older than the stored period. */
    @JvmStatic
    fun deleteOldCompleted(context: Context?, showDialog: Boolean) {
        if (context == null) return
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, -getPeriod(context))
        DeleteOldCompleted.deleteOldCompletedReminders(calendar.timeInMillis, showDialog, context)
    }
}
