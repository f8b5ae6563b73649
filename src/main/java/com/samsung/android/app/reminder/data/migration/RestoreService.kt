/*
 * Runs one restore request as a MigrationService. onIntentReceived copies the save path, session
 * key and security level from the intent into fields. getMigrationType reads those fields, so
 * onIntentReceived has to run first for them to hold this request's values. getMigrationType marks
 * preferences, runs DataRestorer, then reschedules alarms and refreshes widgets whatever the
 * restore returns, and passes back the numeric result. handleError and onMigrationSuccess each
 * send a response intent with RESULT 1 or 0 and the error code.
 */
package com.samsung.android.app.reminder.data.migration

import android.content.Intent
import android.preference.PreferenceManager
import com.samsung.android.app.reminder.data.alarmregister.RegisterAlarmJobService
import app.migration.MigrationService
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.data.migration.restore.DataRestorer
import com.samsung.android.app.reminder.data.migration.restore.SessionData
import widget.WidgetUpdater

class RestoreService : MigrationService("RestoreService") {
    /**
     * Set per request in onIntentReceived: null before then, and "" when the intent lacks the
     * extra.
     */
    var savePath: String? = null
    var sessionKey: String? = null

    /**
     * Stays 0 both before any request and when the intent has no SECURITY_LEVEL extra.
     */
    var securityLevel: Int = 0

    val self = this

    override fun getMigrationType(intent: Intent): Int {
        // The restored flags and the start time are written before the restore runs, so they are
        // recorded even when the restore returns a failure code.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(self)
        val editor = sharedPref.edit()
        editor.putBoolean("is_smart_switch_restored", true)
            .putBoolean("is_smart_switch_restored_for_app_interaction", true)
            .putLong("ss_restore_start_time", System.currentTimeMillis())
        editor.apply()
        // Session data is built from the fields captured in onIntentReceived. A result of 0 is
        // logged as success and any other value as failure.
        val result = DataRestorer(self).restore(intent, SessionData(savePath, sessionKey, securityLevel))
        // Alarm job scheduling and the widget refresh run after every restore that returns,
        // including one with a non-zero result.
        RegisterAlarmJobService.requestAlarmJobSchedule(self, 10000, true, true, false)
        WidgetUpdater.updateAllWidgets(self)
        ListBuilderHelper.logFlag("end RestoreService result : ", "RestoreService", result == 0)
        return result
    }

    override fun handleError(errCode: Int, source: String?) {
        val context = self
        val intent = Intent("com.samsung.android.intent.action.RESPONSE_RESTORE_SMARTREMINDER")
        intent.putExtra("SOURCE", source)
        intent.putExtra("RESULT", 1)
        intent.putExtra("ERR_CODE", errCode)
        // Only error code 2 adds REQ_SIZE, and here it is always 0.
        when (errCode) {
            2 -> intent.putExtra(
                "REQ_SIZE",
                0
            )
        }
        // The response is sent twice: once as a system broadcast delivered only to receivers that
        // hold the named permission, and once as a local broadcast for listeners inside the app.
        @Suppress("DEPRECATION")
        context.sendBroadcast(intent, "com.wssnps.permission.COM_WSSNPS")
        AlarmUtils.sendLocalBroadcast(context, intent)
    }

    override fun onMigrationSuccess(source: String?) {
        val context = self
        val intent = Intent("com.samsung.android.intent.action.RESPONSE_RESTORE_SMARTREMINDER")
        intent.putExtra("SOURCE", source)
        intent.putExtra("RESULT", 0)
        intent.putExtra("ERR_CODE", 0)

        @Suppress("DEPRECATION")
        context.sendBroadcast(intent, "com.wssnps.permission.COM_WSSNPS")
        AlarmUtils.sendLocalBroadcast(context, intent)
    }

    override fun onIntentReceived(intent: Intent) {
        // Both fields are reset to "" first, so values from an earlier request never carry over
        // when this intent lacks the extras. An extra that is present but null still yields null.
        sessionKey = ""
        savePath = ""

        if (intent.hasExtra("SAVE_PATH")) {
            savePath = intent.getStringExtra("SAVE_PATH")
        }

        if (intent.hasExtra("SESSION_KEY")) {
            sessionKey = intent.getStringExtra("SESSION_KEY")
        }

        securityLevel = intent.getIntExtra("SECURITY_LEVEL", 0)
    }
}
