/*
 * Turns the result of a space category lookup for one widget into a launch intent and passes it to
 * the observer. The intent always gets isFromWidget set to true and the stored category type.
 * Space_Id carries spaceId when a category came back and an empty string when none did; in that
 * case the widget's saved space id is also cleared.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import reactive.core.Observer;

import android.content.Intent;
import android.content.SharedPreferences;

import app.log2.Logger2;

import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class WidgetSpaceCategoryCallback implements SpaceCategoryCallback {
    public final SharedPreferences prefs;
    public final int widgetId;
    public final Intent intent;
    public final int categoryType;
    public final String spaceId;
    public final Observer observer;

    public WidgetSpaceCategoryCallback(SharedPreferences prefs, int widgetId, Intent intent,
        int categoryType, String spaceId, Observer observer) {
        this.prefs = prefs;
        this.widgetId = widgetId;
        this.intent = intent;
        this.categoryType = categoryType;
        this.spaceId = spaceId;
        this.observer = observer;
    }

    @Override
    public void onSpaceCategory(SpaceCategory spaceCategory) {
        // A null category clears the saved space for this widget. For widget 5 the key is
        // WidgetSettingSpaceId5, and apply writes the empty string asynchronously.
        if (spaceCategory == null) {
            Logger2.logInfo("WidgetUtils", "spaceCategory is null");
            prefs.edit()
                .putString("WidgetSettingSpaceId" + widgetId, "")
                .apply();
        }

        String spaceIdValue = spaceCategory != null ? spaceId : "";
        intent.putExtra("isFromWidget", true);
        intent.putExtra("Category_Type", categoryType);
        intent.putExtra("Space_Id", spaceIdValue);

        // This runs in both branches, so the observer gets an intent even when the lookup found
        // nothing.
        observer.onNext(intent);
    }
}
