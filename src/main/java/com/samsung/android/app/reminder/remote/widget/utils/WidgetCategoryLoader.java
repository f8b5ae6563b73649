/*
 * Acts as a reactive source that works out which category and space a widget shows. It hands them,
 * with a launcher intent, to the repository's enqueueUuidTask. ShowListIntentCallback holds the
 * observer, so what the subscriber receives depends on that callback. The preferences read depend
 * on the host type: cover (4) or not.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import repository.ReminderRepository;
import app.sync.GarroVoUtils;

import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import reactive.core.Observer;
import reactive.core.Source2;

public final class WidgetCategoryLoader implements Source2 {
    public final Context context;
    public final int hostType;
    public final int widgetId;

    public WidgetCategoryLoader(Context context, int hostType, int widgetId) {
        this.context = context;
        this.hostType = hostType;
        this.widgetId = widgetId;
    }

    @Override // reactive.core.Source2
    public final void subscribe(Observer observer) {
        Context context = this.context;
        SharedPreferences preferences = GarroVoUtils.getCommonPreferences(context);
        int hostType = this.hostType;
        int widgetId = this.widgetId;
        // In the auto-category branch the space id stays empty.
        String spaceId = "";
        int categoryType;
        // host type 4 is the cover screen
        if (hostType == 4 && WidgetUtils.getCoverAutoCategoryType(widgetId, context) != -1) {
            categoryType = WidgetUtils.toCategoryIndex(WidgetUtils.getCoverAutoCategoryType(widgetId, context));
        } else {
            // Keys are the prefix plus the widget id; for example, widget 7 on a non-cover host
            // reads WidgetSettingCategory7 and WidgetSettingSpaceId7.
            String categoryKey = new StringBuilder().append(hostType != 4 ? "WidgetSettingCategory" : "WidgetCoverCategory").append(widgetId)
                    .toString();
            String spaceKey = new StringBuilder().append(hostType != 4 ? "WidgetSettingSpaceId" : "WidgetCoverSpaceId").append(widgetId)
                    .toString();
            int storedCategory = preferences.getInt(categoryKey, 0);
            // A stored 1000 is read as 0; any other value, such as 3, passes through.
            categoryType = storedCategory != 1000 ? storedCategory : 0;
            spaceId = preferences.getString(spaceKey, "");
        }
        Intent intent = LauncherIntentFactory.createLauncherIntent(context);
        com.samsung.android.app.reminder.model.repository.ListenerMarker reminderRepository = RepositoryHolder.INSTANCE.getReminderRepository();
        ShowListIntentCallback callback = new ShowListIntentCallback(preferences, widgetId, intent, categoryType, spaceId, observer);
        ((ReminderRepository) reminderRepository).enqueueUuidTask(spaceId, callback);
    }
}
