/*
 * Settings screen base that logs screen visits and clicks on two sound setting rows. When
 * ReminderPackageChecker.isNotReminderApp is true, each event goes to AlarmUtils; otherwise it
 * goes to Analytics. onCreate sets that flag, so onResume and click handling depend on it having
 * run first; until then the flag is false.
 */
package com.samsung.android.app.calendar.commonnotificationtype.salog.view.notificationtype

import android.os.Bundle

import androidx.preference.Preference

import analytics.Analytics

import app.list.decoration.RoundedListFragment

import com.samsung.android.app.reminder.base.utils.AlarmUtils

import app.keyguard.ReminderPackageChecker

abstract class SaNotificationTypeSettingsFragment : RoundedListFragment(), Preference.OnPreferenceChangeListener {
    private var mIsCalendar: Boolean = false

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        this.mIsCalendar = ReminderPackageChecker.isNotReminderApp(context)
    }

    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any,
    ): Boolean {
        // Every change is accepted and nothing is logged here.
        return true
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        val key = preference.key
        if ("string_ring_once_sound_settings" == key) {
            if (this.mIsCalendar) {
                AlarmUtils.setSaLog("029", "1294")
            } else {
                Analytics.sendEventLog("152", "1554")
            }
        } else if ("string_keep_ringing_sound_settings" == key) {
            if (this.mIsCalendar) {
                AlarmUtils.setSaLog("029", "1295")
            } else {
                Analytics.sendEventLog("152", "1565")
            }
        }
        // Logging happens before the default handling, whose result is returned unchanged; other
        // keys pass through with no event.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onResume() {
        super.onResume()
        if (this.mIsCalendar) {
            // Runs on every resume, so each return to the screen logs it again.
            AlarmUtils.setScreenFlow("029")
        } else {
            Analytics.sendScreenLog("152")
        }
    }
}
