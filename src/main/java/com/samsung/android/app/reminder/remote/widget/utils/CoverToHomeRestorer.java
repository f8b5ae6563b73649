/*
 * Runs after a restore for every widget of one provider: when a widget's options carry an
 * Old_WidgetId, it copies that old cover widget's category and space into the home-widget settings
 * of the new id. It then records the old-to-new id mapping and the first restore time, and marks
 * the app as restored from the cover.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import app.log2.Logger2;
import app.pref.PrefsUtils;
import app.reminder.dispatch2.LogHelper;
import app.reminder.dispatch2.PrefsIntReader;
import app.sync.GarroVoUtils;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.text.TextUtils;

import java.util.function.Consumer;

public final class CoverToHomeRestorer implements Consumer {
    public final ComponentName componentName;
    public final Context context;

    public CoverToHomeRestorer(ComponentName componentName, Context context) {
        this.componentName = componentName;
        this.context = context;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        AppWidgetManager manager = (AppWidgetManager) obj;
        int[] appWidgetIds = manager.getAppWidgetIds(this.componentName);
        for (int appWidgetId : appWidgetIds) {
            BaseBundle appWidgetOptions = manager.getAppWidgetOptions(appWidgetId);
            // 0 means the widget carries no restore mapping, so it is skipped.
            int oldWidgetId = appWidgetOptions.getInt("Old_WidgetId", 0);
            int newWidgetId = appWidgetOptions.getInt("New_WidgetId", 0);
            LogHelper.logWithValues("handleRestoreCoverToHome Old_WidgetId: ", " New_WidgetId: ", "WidgetUtils", oldWidgetId, newWidgetId);
            if (oldWidgetId != 0) {
                Context context = this.context;
                WidgetUtils.setRestoredFromCover(context, true);
                Logger2.logDebug("WidgetUtils", "switchCoverToHomeWidgetDataForRestore, old Id = " + oldWidgetId + ", newId = " + newWidgetId);
                // Values are read from GarroVoUtils' common preferences, but the copies are
                // written to the "common" file.
                SharedPreferences preferences = GarroVoUtils.getCommonPreferences(context);
                SharedPreferences.Editor editor = context.getSharedPreferences("common", Context.MODE_PRIVATE).edit();
                int category = PrefsIntReader.getIndexedInt("rWidgetCoverCategory", oldWidgetId, preferences, 0);
                String spaceId = PrefsUtils.getIndexedString("rWidgetCoverSpaceId", oldWidgetId, preferences, "");
                // The space id is copied as is, even when it is empty or its space no longer
                // exists.
                editor.putString("WidgetSettingSpaceId" + newWidgetId, spaceId).apply();
                // The category falls back to 0 only when a non-empty space id is missing. For
                // example, spaceId "" keeps the copied category, while "abc" with no such space
                // stores 0.
                if (!TextUtils.isEmpty(spaceId) && !WidgetUtils.INSTANCE.isSpaceExists(spaceId)) {
                    Logger2.logError("WidgetUtils", "Restore data from cover to home error with " + newWidgetId + ": " + spaceId);
                    editor.putInt("WidgetSettingCategory" + newWidgetId, 0).apply();
                } else {
                    editor.putInt("WidgetSettingCategory" + newWidgetId, category).apply();
                }
                // The mapping is keyed "r" plus the new id, with the old id as its value.
                context.getSharedPreferences("RestoredIdList", Context.MODE_PRIVATE).edit().putInt("r" + newWidgetId, oldWidgetId).apply();
                SharedPreferences restoredTimes = context.getSharedPreferences("RestoredTimeList", Context.MODE_PRIVATE);
                // -1 marks "never restored", so only the first restore of a new id stamps the time
                // and later restores keep it.
                if (restoredTimes.getLong("r" + newWidgetId, -1L) == -1L) {
                    restoredTimes.edit().putLong(("r" + newWidgetId), System.currentTimeMillis())
                            .apply();
                }
            }
        }
    }
}
