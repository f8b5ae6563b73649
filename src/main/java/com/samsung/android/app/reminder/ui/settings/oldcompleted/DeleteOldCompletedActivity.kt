package com.samsung.android.app.reminder.ui.settings.oldcompleted

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import androidx.appcompat.app.AppCompatActivity
import app.ui2.Period12ClickListener
import app.ui2.Period1ClickListener
import app.ui2.Period6ClickListener
import com.samsung.android.app.reminder.R

/**
 * The "delete old completed reminders" screen: the period rows (1, 6 or 12 months) call
 * changeDeleteMonth; the stored period's row is marked. The choice is stored under the keys
 * DeleteOldCompletedUtils reads, and the settings screen re-reads them when this screen returns.
 */
class DeleteOldCompletedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.delete_old_completed_activity)
        findViewById<View>(R.id.delete_old_completed_1_month).setOnClickListener(Period1ClickListener(this))
        findViewById<View>(R.id.delete_old_completed_6_months).setOnClickListener(Period6ClickListener(this))
        findViewById<View>(R.id.delete_old_completed_12_months).setOnClickListener(Period12ClickListener(this))
        val stored = when (getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("delete_old_completed_duration", DEFAULT_MONTHS)) {
            1 -> R.id.delete_old_completed_1_month
            12 -> R.id.delete_old_completed_12_months
            else -> R.id.delete_old_completed_6_months
        }
        findViewById<CheckedTextView>(stored).isChecked = true
    }

    fun changeDeleteMonth(months: Int) {
        getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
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
