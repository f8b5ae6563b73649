/*
 * Launches the add-reminder screen from a widget once a space category lookup reports back. An
 * intent is chosen by host type and filled with the widget's stored category type. It also gets a
 * group and space, taken from the reported category or from the default storage settings. It is
 * then started in one of three ways: through a launcher popover, on the second built-in display,
 * or as a pop-over after unlock. spaceIdRef is shared with the caller, and a null category makes
 * this callback write the default space id into it before it is read.
 */
package com.samsung.android.app.reminder.remote.widget.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.quickadd.QuickAddCoverActivity
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import app.reminder.dispatch2.PrefsIntReader
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import java.util.Optional
import kotlin.jvm.internal.Ref

class AddReminderWidgetCallback(
    private val context: Context,
    private val appWidgetId: Int,
    private val prefs: SharedPreferences,
    private val spaceIdRef: Ref.ObjectRef<String?>
) : SpaceCategoryCallback {
    override fun onSpaceCategory(spaceCategory: SpaceCategory?) {
        val isSubDisplayPolicy = ReminderWidgetUtils.isSubDisplayPolicy
        val isCoverHost = WidgetUtils.isCoverHost(appWidgetId, context)
        // The cover activity is used only on a cover host without the sub-display policy; every
        // other case uses the add-view action, limited to the app package.
        val intent: Intent = if (isCoverHost && !isSubDisplayPolicy) {
            Intent(context, QuickAddCoverActivity::class.java)
        } else {
            Intent("com.samsung.android.app.reminder.action.ReminderAddView").setPackage("com.samsung.android.app.reminder")
        }
        // A stored -1 is folded to 0, so Category_Type and list_condition_type never carry -1.
        var categoryType = PrefsIntReader.getIndexedInt("WidgetSettingCategory", appWidgetId, prefs, 0)
        if (categoryType == -1) {
            categoryType = 0
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("Category_Type", categoryType)
        var groupId: String?
        var groupType: Int
        // With no category the defaults are LOCAL_GROUP, group type 0 and LOCAL_SPACE; if the
        // stored space id is not a string, the ClassCastException is swallowed and LOCAL_SPACE
        // stays.
        if (spaceCategory == null) {
            groupId = PreferenceUtils.getString(context, "settings_default_storage_group_id", "LOCAL_GROUP")
            groupType = PreferenceUtils.getPreferences(context).getInt("settings_default_storage_group_type", 0)
            var defaultSpaceId: String? = "LOCAL_SPACE"
            val settingsPrefs = PreferenceUtils.getPreferences(context)
            try {
                defaultSpaceId = settingsPrefs.getString("settings_default_storage_space_id", "LOCAL_SPACE")
            } catch (ignored: ClassCastException) {
            }
            spaceIdRef.element = defaultSpaceId
        } else {
            groupId = spaceCategory.groupId
            groupType = spaceCategory.type
        }
        intent.putExtra("list_condition_type", categoryType)
        // Type 1 or 2 asks for a default time, 3 marks the reminder important and 4 asks for a
        // place; e.g. type 2 sets only the default-time flag.
        intent.putExtra("add_reminder_need_to_set_default_time", categoryType == 1 || categoryType == 2)
        intent.putExtra("add_reminder_need_to_set_place", categoryType == 4)
        intent.putExtra("add_reminder_category_important", categoryType == 3)
        if (isCoverHost) {
            // Under the policy the filled intent is not started directly. It travels as a URI
            // string in the popover_intent extra of a launcher intent, which is started on the
            // display.
            if (isSubDisplayPolicy) {
                intent.putExtra("isFromWidget", true)
                intent.putExtra("Group_Type", groupType)
                intent.putExtra("Group_Id", groupId)
                intent.putExtra("Space_Id", spaceIdRef.element)
                WidgetUtils.putDefaultGroupExtras(context, intent)
                intent.removeFlags(268992512)
                val launcherIntent = LauncherIntentFactory.createLauncherIntent(context)
                launcherIntent.putExtra("popover_intent", intent.toUri(Intent.URI_INTENT_SCHEME))
                ReminderWidgetUtils.startActivityOnDisplay(context, launcherIntent)
            } else {
                // The cover activity reads lowercase keys plus the widget id, and starts only when
                // a second built-in display exists, through WidgetConsumer mode 0 on that display.
                intent.putExtra("groupType", groupType)
                intent.putExtra("groupId", groupId)
                intent.putExtra("spaceId", spaceIdRef.element)
                intent.putExtra("appWidgetId", appWidgetId)
                Optional.ofNullable(WidgetUtils.getSecondBuiltInDisplay(context)).ifPresent(WidgetConsumer(context, intent, 0))
            }
            // Both cover paths log the cover event and return before the pop-over path below.
            AnalyticsHelper.logEventInternal(context, R.string.screen_home_screen, R.string.event_home_screen_cover_add_reminder, null, null)
            return
        }
        intent.putExtra("isFromWidget", true)
        intent.putExtra("Group_Type", groupType)
        intent.putExtra("Group_Id", groupId)
        intent.putExtra("Space_Id", spaceIdRef.element)
        WidgetUtils.putDefaultGroupExtras(context, intent)
        WidgetUtils.launchAfterUnlock(context, ActivityLauncher.toPopOverIntent(context, intent))
    }
}
