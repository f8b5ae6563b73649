/*
 * Saves a widget's category preferences from a SpaceCategory. When the category is null, it looks
 * up the category of the default storage space asynchronously and saves that one when the callback
 * fires. A non-null category is saved right away.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.alarm.ReminderUtils2;
import repository.ReminderRepository;

import com.samsung.android.app.reminder.base.utils.PreferenceUtils;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

public final class WidgetCategorySaver implements SpaceCategoryCallback {
    public final Context context;
    public final int widgetId;

    public WidgetCategorySaver(Context context, int widgetId) {
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override // com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
    public final void onSpaceCategory(SpaceCategory spaceCategory) {
        Context context = this.context;
        int widgetId = this.widgetId;
        if (spaceCategory == null) {
            ReminderUtils2.INSTANCE.getDefaultStorageSpaceId(context);
            com.samsung.android.app.reminder.model.repository.ListenerMarker reminderRepository = RepositoryHolder.INSTANCE.getReminderRepository();
            // "LOCAL_SPACE" is used when the setting is missing or stored with another type.
            String spaceId = "LOCAL_SPACE";
            SharedPreferences preferences = PreferenceUtils.getDefaultPreferences(context);
            try {
                spaceId = preferences.getString("settings_default_storage_space_id", "LOCAL_SPACE");
            } catch (ClassCastException e) {
                // a value of another type is stored; the local space is used
            }
            // The lambda captures the context and widget id, so the save happens later, when the
            // repository answers.
            SpaceCategoryCallback callback = defaultCategory -> WidgetUtils.saveCategoryPreferences(context, widgetId, defaultCategory);
            ((ReminderRepository) reminderRepository).getSpaceCategoryAsync(spaceId, callback);
            return;
        }
        WidgetUtils.saveCategoryPreferences(context, widgetId, spaceCategory);
    }
}
