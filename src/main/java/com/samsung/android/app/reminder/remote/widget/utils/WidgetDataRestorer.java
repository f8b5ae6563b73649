/*
 * Moves per-widget settings saved under an old widget id to the new id after a restore, for each
 * widget of one provider whose options carry Old_WidgetId. Home widgets move six keys and cover or
 * brief widgets move two, all within the "common" file. Each old "r"-prefixed key is removed and
 * its value is written without the prefix under the new id. It then records the id mapping and the
 * first restore time, like CoverToHomeRestorer.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import app.log2.Logger2;
import app.pref.PrefsUtils;
import app.reminder.dispatch2.LogHelper;
import app.reminder.dispatch2.PrefsBooleanReader;
import app.reminder.dispatch2.PrefsIntReader;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;

import java.util.function.Consumer;

public final class WidgetDataRestorer implements Consumer {
    public final ComponentName componentName;
    public final Context context;
    public final boolean isHomeWidget;

    public WidgetDataRestorer(ComponentName componentName, Context context, boolean isHomeWidget) {
        this.componentName = componentName;
        this.context = context;
        this.isHomeWidget = isHomeWidget;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        AppWidgetManager manager = (AppWidgetManager) obj;
        // Only widgets currently bound to this provider are checked.
        int[] appWidgetIds = manager.getAppWidgetIds(this.componentName);
        for (int appWidgetId : appWidgetIds) {
            BaseBundle appWidgetOptions = manager.getAppWidgetOptions(appWidgetId);
            int oldWidgetId = appWidgetOptions.getInt("Old_WidgetId", 0);
            int newWidgetId = appWidgetOptions.getInt("New_WidgetId", 0);
            LogHelper.logWithValues("Old_WidgetId: ", " New_WidgetId: ", "WidgetUtils", oldWidgetId, newWidgetId);
            // 0 means no restore mapping, so the widget is left alone.
            if (oldWidgetId != 0) {
                Logger2.logDebug("WidgetUtils", "switchCoverOrBriefWidgetDataForRestore, old Id = " + oldWidgetId + ", newId = " + newWidgetId);
                Context context = this.context;
                // contains() checks and reads go through this SharedPreferences, while writes go
                // through one editor reused for every key.
                SharedPreferences sharedPreferences = context.getSharedPreferences("common", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = context.getSharedPreferences("common", Context.MODE_PRIVATE).edit();
                // isHomeWidget selects the key set. Only keys present for the old id are moved, so
                // missing keys leave the new id's values unchanged.
                if (isHomeWidget) {
                    if (sharedPreferences.contains("rWidgetSettingCategory" + oldWidgetId)) {
                        int value = PrefsIntReader.getIndexedInt("rWidgetSettingCategory", oldWidgetId, sharedPreferences, 0);
                        // apply() here commits this put together with anything still pending on
                        // the editor. Each remove below is therefore committed by the next apply,
                        // and the last one by the final editor.apply(). For example, old 12 and
                        // new 30 with rWidgetSettingCategory12 = 3 give WidgetSettingCategory30 =
                        // 3 and no rWidgetSettingCategory12.
                        editor.putInt("WidgetSettingCategory" + newWidgetId, value).apply();
                        editor.remove("rWidgetSettingCategory" + oldWidgetId);
                    }
                    if (sharedPreferences.contains("rWidgetSettingSpaceId" + oldWidgetId)) {
                        String spaceId = PrefsUtils.getIndexedString("rWidgetSettingSpaceId", oldWidgetId, sharedPreferences, "");
                        editor.putString("WidgetSettingSpaceId" + newWidgetId, spaceId).apply();
                        editor.remove("rWidgetSettingSpaceId" + oldWidgetId);
                    }
                    if (sharedPreferences.contains("rWidgetPrevSortingType" + oldWidgetId)) {
                        int value = PrefsIntReader.getIndexedInt("rWidgetPrevSortingType", oldWidgetId, sharedPreferences, 0);
                        editor.putInt("WidgetPrevSortingType" + newWidgetId, value).apply();
                        editor.remove("rWidgetPrevSortingType" + oldWidgetId);
                    }
                    if (sharedPreferences.contains("rWidgetSortingType" + oldWidgetId)) {
                        // Unlike the other integer keys, the sorting type is read with a fallback
                        // of 4.
                        int value = PrefsIntReader.getIndexedInt("rWidgetSortingType", oldWidgetId, sharedPreferences, 4);
                        editor.putInt("WidgetSortingType" + newWidgetId, value).apply();
                        editor.remove("rWidgetSortingType" + oldWidgetId);
                    }
                    if (sharedPreferences.contains("rWidgetSettingSwitchCheck" + oldWidgetId)) {
                        // The boolean settings are read with a fallback of false.
                        boolean value = PrefsBooleanReader.getIndexedBoolean("rWidgetSettingSwitchCheck", oldWidgetId, sharedPreferences, false);
                        editor.putBoolean("WidgetSettingSwitchCheck" + newWidgetId, value).apply();
                        editor.remove("rWidgetSettingSwitchCheck" + oldWidgetId);
                    }
                    if (sharedPreferences.contains("rWidgetSettingPinFavorites" + oldWidgetId)) {
                        boolean value = PrefsBooleanReader.getIndexedBoolean("rWidgetSettingPinFavorites", oldWidgetId, sharedPreferences, false);
                        editor.putBoolean("WidgetSettingPinFavorites" + newWidgetId, value).apply();
                        editor.remove("rWidgetSettingPinFavorites" + oldWidgetId);
                    }
                } else {
                    if (sharedPreferences.contains("rWidgetCoverCategory" + oldWidgetId)) {
                        int value = PrefsIntReader.getIndexedInt("rWidgetCoverCategory", oldWidgetId, sharedPreferences, 0);
                        editor.putInt("WidgetCoverCategory" + newWidgetId, value).apply();
                        editor.remove("rWidgetCoverCategory" + oldWidgetId);
                    }
                    if (sharedPreferences.contains("rWidgetCoverSpaceId" + oldWidgetId)) {
                        String spaceId = PrefsUtils.getIndexedString("rWidgetCoverSpaceId", oldWidgetId, sharedPreferences, "");
                        editor.putString("WidgetCoverSpaceId" + newWidgetId, spaceId).apply();
                        // For cover widgets, this removal is committed by the "common" apply
                        // that follows the widget-type branches.
                        editor.remove("rWidgetCoverSpaceId" + oldWidgetId);
                    }
                }
                // Commits any removal still pending, for either widget type.
                editor.apply();
                // The mapping is keyed "r" plus the new id, with the old id as its value.
                context.getSharedPreferences("RestoredIdList", Context.MODE_PRIVATE).edit().putInt("r" + newWidgetId, oldWidgetId).apply();
                SharedPreferences restoredTimes = context.getSharedPreferences("RestoredTimeList", Context.MODE_PRIVATE);
                // -1 marks "never restored", so the first restore time is kept on later restores.
                if (restoredTimes.getLong("r" + newWidgetId, -1L) == -1L) {
                    restoredTimes.edit()
                            .putLong(("r" + newWidgetId), System.currentTimeMillis()).apply();
                }
            }
        }
    }
}
