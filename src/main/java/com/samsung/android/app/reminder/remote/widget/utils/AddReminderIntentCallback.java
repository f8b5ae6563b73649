/*
 * Builds and launches the "add reminder" screen for a widget once its space category is known. The
 * host type picks the destination: on the cover host (type 4) it starts QuickAddCoverActivity on
 * the second built-in display; otherwise it sends the ReminderAddView action through
 * launchAfterUnlock. The category type comes from per-widget preferences. The group and space come
 * from the given SpaceCategory or, when that is null, from the default storage settings. The extra
 * keys differ between the two paths.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import app.reminder.dispatch2.PrefsIntReader;
import app.sync.GarroVoUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.base.utils.PreferenceUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddCoverActivity;

import java.util.Optional;

public final class AddReminderIntentCallback implements com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback {
    public final Context context;
    public final int widgetId;
    public final boolean useHomeCategory;
    public final String spaceId;

    public AddReminderIntentCallback(Context context, boolean useHomeCategory, int widgetId, String spaceId) {
        this.context = context;
        this.widgetId = widgetId;
        this.useHomeCategory = useHomeCategory;
        this.spaceId = spaceId;
    }

    @Override // com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
    public final void onSpaceCategory(SpaceCategory spaceCategory) {
        int widgetId = this.widgetId;
        Context context = this.context;
        // host type 4 is the cover screen
        boolean isCover = WidgetUtils.getHostType(widgetId, context) == 4;
        Intent intent;
        if (isCover) {
            intent = new Intent(context, QuickAddCoverActivity.class);
        } else {
            intent = new Intent("com.samsung.android.app.reminder.action.ReminderAddView");
            intent.setPackage("com.samsung.android.app.reminder");
        }
        // NEW_TASK with CLEAR_TASK starts the screen in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Both stored categories are read on every call: the cover value from GarroVoUtils' common
        // preferences and the home value from the "common" file. useHomeCategory decides which one
        // is used.
        int categoryType = PrefsIntReader.getIndexedInt("WidgetCoverCategory", widgetId, GarroVoUtils.getCommonPreferences(context), 0);
        int homeCategoryType = PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, context.getSharedPreferences("common", Context.MODE_PRIVATE), 0);
        if (useHomeCategory) {
            categoryType = homeCategoryType;
        }
        // A stored -1 is sent as 0; for example, a cover widget whose WidgetCoverCategory entry
        // holds -1 gets Category_Type 0.
        if (categoryType == -1) {
            categoryType = 0;
        }
        intent.putExtra("Category_Type", categoryType);
        String groupId;
        int groupType;
        String targetSpaceId;
        // With no SpaceCategory the default storage group and space are used, with fallbacks of
        // "LOCAL_GROUP", type 0 and "LOCAL_SPACE".
        if (spaceCategory == null) {
            groupId = "LOCAL_GROUP";
            SharedPreferences preferences = PreferenceUtils.getDefaultPreferences(context);
            try {
                groupId = preferences.getString("settings_default_storage_group_id", "LOCAL_GROUP");
            } catch (ClassCastException e) {
                // a value of another type is stored; the local group is used
            }
            groupType = PreferenceUtils.getDefaultPreferences(context).getInt("settings_default_storage_group_type", 0);
            targetSpaceId = "LOCAL_SPACE";
            SharedPreferences preferences1 = PreferenceUtils.getDefaultPreferences(context);
            try {
                targetSpaceId = preferences1.getString("settings_default_storage_space_id", "LOCAL_SPACE");
            } catch (ClassCastException e) {
                // a value of another type is stored; the local space is used
            }
        } else {
            groupId = spaceCategory.getGroupId();
            groupType = spaceCategory.getType();
            // The space id comes from the constructor argument, not from the SpaceCategory.
            targetSpaceId = spaceId;
        }
        // The category type sets the preset flags: 1 or 2 asks for a default time, 4 for a place,
        // 3 marks the reminder important. For example, 2 gives default time true and the other two
        // false.
        intent.putExtra("add_reminder_need_to_set_default_time", categoryType == 1 || categoryType == 2)
                .putExtra("add_reminder_need_to_set_place", categoryType == 4)
                .putExtra("add_reminder_category_important", categoryType == 3).putExtra("list_condition_type", categoryType);
        // The home path uses capitalised extra keys and returns. The cover path below uses
        // camelCase keys and also adds the widget id.
        if (!isCover) {
            intent.putExtra("Group_Type", groupType);
            intent.putExtra("Group_Id", groupId);
            intent.putExtra("Space_Id", targetSpaceId);
            intent.putExtra("isFromWidget", true);
            WidgetUtils.INSTANCE.putDefaultGroupExtras(context, intent);
            WidgetUtils.INSTANCE.launchAfterUnlock(context, ActivityLauncher.toPopOverIntent(context, intent));
            return;
        }
        intent.putExtra("groupType", groupType);
        intent.putExtra("groupId", groupId);
        intent.putExtra("spaceId", targetSpaceId);
        intent.putExtra("appWidgetId", widgetId);
        // When getSecondBuiltInDisplay returns null, nothing is started.
        Optional.ofNullable(WidgetUtils.INSTANCE.getSecondBuiltInDisplay(context)).ifPresent(new DisplayIntentLauncher(context, intent));
    }
}
