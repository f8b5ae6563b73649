/*
 * Preference that reports which notification type the user picked to one of two analytics paths.
 * The result of ReminderPackageChecker.isNotReminderApp is read once, when the preference is
 * built. When it is true, each logged click goes through AlarmUtils.setSaLog; otherwise it goes
 * through Analytics.sendEventLog.
 */
package com.samsung.android.app.calendar.commonnotificationtype.salog.view.notificationtype

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference

import analytics.Analytics

import com.samsung.android.app.reminder.base.utils.AlarmUtils

import app.keyguard.ReminderPackageChecker

open class SaNotificationTypeSelectPreference(context: Context, attrs: AttributeSet?) :
    Preference(context, attrs) {
    private val mIsCalendar: Boolean = ReminderPackageChecker.isNotReminderApp(context)

    /**
     * Only types 0, 1 and 2 are logged; any other value sends nothing on either path.
     */
    open fun notifyNotificationTypeClicked(notificationType: Int) {
        if (notificationType == 0) {
            if (mIsCalendar) {
                AlarmUtils.setSaLog("029", "1291")
            } else {
                Analytics.sendEventLog("152", "1551")
            }
        } else if (notificationType == 1) {
            if (mIsCalendar) {
                AlarmUtils.setSaLog("029", "1292")
            } else {
                Analytics.sendEventLog("152", "1552")
            }
        } else if (notificationType == 2) {
            if (mIsCalendar) {
                AlarmUtils.setSaLog("029", "1293")
            } else {
                Analytics.sendEventLog("152", "1553")
            }
        }
    }
}
