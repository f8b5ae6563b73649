package com.samsung.android.app.reminder.ui.settings.allday

import androidx.appcompat.app.AppCompatActivity

/**
 * The alert time screen for all-day reminders. The settings screen opens it for a result: on
 * RESULT_OK it reads the "selectedValue" extra (minutes from the start of the day, the
 * "all_day_value" preference). Its rows are not in the tree yet.
 */
class AllDaySettingActivity : AppCompatActivity()
