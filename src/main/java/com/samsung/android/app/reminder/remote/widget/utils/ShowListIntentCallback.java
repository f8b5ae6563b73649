package com.samsung.android.app.reminder.remote.widget.utils;

import android.content.Intent;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import reactive.core.Observer;

/**
 * Completes the widget's show-list intent once its space category is loaded and hands it to the
 * observer. The main list opens the space when the intent names one and the category type
 * otherwise; a space that no longer exists (no category loaded) therefore falls back to the
 * category type.
 */
public final class ShowListIntentCallback implements com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback {
    public final SharedPreferences preferences;
    public final int widgetId;
    public final Intent intent;
    public final int categoryType;
    public final String spaceId;
    public final Observer observer;

    public ShowListIntentCallback(SharedPreferences preferences, int widgetId, Intent intent, int categoryType, String spaceId, Observer observer) {
        this.preferences = preferences;
        this.widgetId = widgetId;
        this.intent = intent;
        this.categoryType = categoryType;
        this.spaceId = spaceId;
        this.observer = observer;
    }

    @Override // com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
    public final void onSpaceCategory(SpaceCategory spaceCategory) {
        intent.putExtra("isFromWidget", true);
        intent.putExtra("appWidgetId", widgetId);
        intent.putExtra("Category_Type", categoryType);
        intent.putExtra("Space_Id", spaceCategory != null && spaceId != null ? spaceId : "");
        observer.onNext(intent);
    }
}
