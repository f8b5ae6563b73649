package com.samsung.android.app.reminder.ui.settings.allday

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.timepicker.TimeListFragment

/**
 * The alert time screen for all-day reminders. The settings screen opens it for a result: on
 * RESULT_OK it reads the "selectedValue" extra (minutes from the start of the day, the
 * "all_day_value" preference). Its rows are TimeListFragment's, which stores the choice on pause.
 */
class AllDaySettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, TimeListFragment()).commitNow()
        }
    }

    override fun finish() {
        // The choice goes back to the settings screen, which shows it as the row's summary.
        (supportFragmentManager.findFragmentById(android.R.id.content) as TimeListFragment?)?.adapter?.let {
            setResult(RESULT_OK, Intent().putExtra("selectedValue", it.getSelectedValue()))
        }
        super.finish()
    }
}
