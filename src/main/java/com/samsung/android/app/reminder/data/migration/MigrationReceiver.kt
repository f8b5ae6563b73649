/*
 * Routes incoming broadcasts by action: backup and restore requests are sent on to BackupService
 * or RestoreService as foreground services, an icon-restore request may make the launcher icon
 * visible again, and an import notice sets a preference flag and shows the icon. The same Intent
 * object is forwarded to each service, so the sender's extras reach the service. Unknown actions
 * are only logged.
 */
package com.samsung.android.app.reminder.data.migration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.alarm.ReminderAlarmUtils
import app.log2.AppLogger
import app.prefs2.DebugLog
import app.util4.ExceptionLog

/**
 * A [BroadcastReceiver] class to handle backup, restore and import requests.
 */
class MigrationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A missing intent or action ends handling early, because every branch below dispatches on
        // the action string.
        if (intent == null || intent.action == null) {
            AppLogger.logWarn("MigrationReceiver", "intent is null")
            return
        }
        // For backup requests this extra picks start or stop. A missing extra reads as 0, which
        // starts the service. Values other than 0 and 2 match no branch and do nothing.
        val actionIntValue = intent.getIntExtra("ACTION", 0)
        AppLogger.logWarn("MigrationReceiver", "[onReceive] action: ${intent.action}")
        when (intent.action) {
            "com.samsung.android.intent.action.REQUEST_BACKUP_SMARTREMINDER" -> when (actionIntValue) {
                0 -> {
                    // setClass turns the broadcast intent into an explicit service intent and
                    // keeps its extras.
                    intent.setClass(context, BackupService::class.java)
                    try {
                        context.startForegroundService(intent)
                    } catch (e: Exception) {
                        // Any exception from starting the service is caught and logged, so the
                        // receiver returns normally and no backup runs.
                        ExceptionLog.logException(e, "[BackupService] startForegroundService e: ", "MigrationReceiver")
                    }
                }

                2 -> {
                    intent.setClass(context, BackupService::class.java)
                    // Value 2 stops BackupService by targeting the same component that the start
                    // branch uses.
                    context.stopService(intent)
                }
            }

            "com.samsung.android.intent.action.REQUEST_RESTORE_SMARTREMINDER" -> {
                intent.setClass(context, RestoreService::class.java)
                try {
                    context.startForegroundService(intent)
                } catch (e: Exception) {
                    ExceptionLog.logException(e, "[RestoreService] startForegroundService e: ", "MigrationReceiver")
                }
            }

            "com.samsung.android.intent.action.RESTORE_ENABLE_APPICON" -> {
                // Only the LaunchMainActivity entry of "ActivityList" is considered. Its state is
                // read from an int extra keyed by that same class name. Only the value 1 makes the
                // icon visible; any other value, or a missing one (read as 0), leaves the icon as
                // it is.
                intent.extras?.let { bundle ->
                    bundle.getStringArrayList("ActivityList")?.forEach {
                        if (it == "com.samsung.android.app.reminder.ui.LaunchMainActivity") {
                            val result = bundle.getInt(it, 0)
                            DebugLog.logValue(result, " restore appIcon component value: ", "MigrationReceiver")
                            if (result == 1) {
                                ReminderAlarmUtils.setAppIconVisibility(context, true)
                            }
                        }
                    }
                }
            }

            "com.samsung.android.intent.action.NOTIFY_REMINDER_IMPORT_REQUEST" -> {
                // The flag goes to the package-name-plus-"_preferences" file, which is the same
                // file PreferenceManager's default preferences use. apply() writes asynchronously.
                val sharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                val edit = sharedPreferences.edit()
                edit.putBoolean("has_import_task", true)
                edit.apply()
                ReminderAlarmUtils.setAppIconVisibility(context, true)
            }

            else ->
                AppLogger.logDebug("MigrationReceiver", "[onReceive] wrong action")
        }
    }
}
