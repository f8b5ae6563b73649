/*
 * Looks for the category that belongs to one space and, on a match, records its display name and
 * type for a widget. The name is handed back through categoryName[0], a one-slot array the caller
 * reads afterwards. The type is saved in the "common" preferences under WidgetSettingCategoryType
 * plus the widget id.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.content.Context;

import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Consumer;

public final class CategoryPrefsConsumer implements Consumer {
    public final String spaceId;
    public final String[] categoryName;
    public final Context context;
    public final int widgetId;

    public CategoryPrefsConsumer(String spaceId, String[] categoryName, Context context, int widgetId) {
        this.spaceId = spaceId;
        this.categoryName = categoryName;
        this.context = context;
        this.widgetId = widgetId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        SpaceCategory category = (SpaceCategory) obj;
        // Categories from other spaces are ignored. If several categories match, the last one
        // accepted sets the name and the stored type.
        if (category.getSpaceId().equals(spaceId)) {
            Context context = this.context;
            String name = SpaceUtils.INSTANCE.getCategoryDisplayName(context, category);
            categoryName[0] = name;
            context.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
                    .putInt(("WidgetSettingCategoryType" + widgetId), category.getType()).apply();
        }
    }
}
