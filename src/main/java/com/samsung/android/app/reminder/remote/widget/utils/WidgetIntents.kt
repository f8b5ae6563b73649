/*
 * Holds the Glance preference keys the reminder widgets keep their state under, and builds the
 * intents and actions those widgets launch. Two builders return Glance Actions bound at layout
 * time: one asks the system UI sublauncher to open the cover widget, and one opens the brief
 * widget configuration. The others build an intent for a caller-chosen screen, or clear a
 * per-widget permission flag and start the permission activity.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.action.Action
import androidx.glance.appwidget.action.actionStartActivity
import com.samsung.android.app.reminder.remote.widget.ConfigureBriefWidgetActivity
import com.samsung.android.app.reminder.remote.widget.ReminderCoverWidgetProvider
import com.samsung.android.app.reminder.remote.widget.WidgetPermissionActivity

object WidgetIntents {

    /**
     * Glance state keys are matched by name, so renaming any string here leaves previously stored
     * values unreadable under the new key.
     */
    @JvmField
    val rememberSelectReminderNumberKey: Preferences.Key<Int> =
        intPreferencesKey("remain_select_reminder_number_state")
    @JvmField
    val listSelectReminderKey: Preferences.Key<String> = stringPreferencesKey("list_select_reminder_state")
    @JvmField
    val categoryTitleKey: Preferences.Key<String> = stringPreferencesKey("category_title_state")
    @JvmField
    val isShowNoReminderKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_show_no_reminder")
    @JvmField
    val isNoReminderTextKey: Preferences.Key<String> = stringPreferencesKey("is_no_reminder_text_state")
    @JvmField
    val isHasPermissionKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_has_permission_state")
    /** Small complication: false while notification permission is missing, true once data loaded. */
    @JvmField
    val IS_INSTALL_REMINDER_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("is_install_reminder_state")
    /** Small complication: number of reminders the badge shows. */
    @JvmField
    val CATEGORY_REMINDER_COUNT_KEY: Preferences.Key<Int> = intPreferencesKey("category_reminder_count_state")

    @JvmStatic
    fun createSublauncherAction(widgetId: Int, context: Context): Action {
        // The sublauncher gets the provider as a package/class path plus the widget id as query
        // parameters; e.g. widget 7 yields WIDGET_ID=7 next to COMPONENT_NAME.
        val component = ComponentName(context, ReminderCoverWidgetProvider::class.java)
        val componentPath = "${component.packageName}/${component.className}"
        val widgetIdString = widgetId.toString()
        val uri = Uri.Builder()
            .scheme("sublauncher")
            .authority("com.samsung.android.app.aodservice.sublauncher")
            .appendQueryParameter("COMPONENT_NAME", componentPath)
            .appendQueryParameter("WIDGET_ID", widgetIdString)
            .build()
        val intent = Intent("com.samsung.android.app.aodservice.sublauncher.LAUNCH_WIDGET").apply {
            setPackage("com.android.systemui")
            data = uri
        }
        return actionStartActivity(intent)
    }

    /**
     * Both brief-widget intents carry the widget id under appWidgetId and use the same flag value.
     */
    @JvmStatic
    fun createConfigureBriefAction(widgetId: Int, context: Context): Action =
        actionStartActivity(
            Intent(context, ConfigureBriefWidgetActivity::class.java)
                .putExtra("appWidgetId", widgetId)
                .putExtra("brief_select_category", false)
                .setFlags(874_545_152)
        )

    /**
     * The target screen is supplied by the caller, so one builder serves any screen opened from
     * the brief widget.
     */
    @JvmStatic
    fun createBriefWidgetIntent(
        activity: ConfigureBriefWidgetActivity,
        widgetId: Int,
        activityClass: Class<*>
    ): Intent = Intent(activity, activityClass)
        .putExtra("appWidgetId", widgetId)
        .putExtra("is_from_brief_widget", true)
        .putExtra("isReminderCoverWidget", false)
        .setFlags(874_545_152)

    @JvmStatic
    fun launchWidgetPermission(
        prefs: SharedPreferences,
        context: Context,
        widgetId: Int
    ) {
        // The flag key ends with the widget id; e.g. widget 12 writes
        // first_check_permission_brief_widget12 = false, and apply saves it asynchronously.
        val editor = prefs.edit()
        editor.putBoolean("first_check_permission_brief_widget$widgetId", false)
        editor.apply()
        val intent = Intent().apply {
            setClass(context, WidgetPermissionActivity::class.java)
            flags = 805_339_136
        }
        context.startActivity(intent)
    }
}
