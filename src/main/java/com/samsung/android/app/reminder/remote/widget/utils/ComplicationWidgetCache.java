/*
 * Keeps ComplicationPreviewWidgetData per widget id in one process-wide map behind a singleton.
 * Both methods are synchronized over a ConcurrentHashMap. Storing replaces any earlier entry for
 * the same id, and removing an absent id changes nothing but still logs.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import app.log2.Logger2;

import java.util.concurrent.ConcurrentHashMap;

public final class ComplicationWidgetCache {
    private static final String TAG = "ComplicationWidgetCache";
    public static final ComplicationWidgetCache INSTANCE = new ComplicationWidgetCache();
    /**
     * Static, so every user of INSTANCE or of the class shares this one map.
     */
    public static final ConcurrentHashMap<Integer, ComplicationPreviewWidgetData> widgetDataMap = new ConcurrentHashMap<>();

    public final synchronized void storeData(int widgetId, ComplicationPreviewWidgetData complicationData) {
        widgetDataMap.put(Integer.valueOf(widgetId), complicationData);
        // The data is logged through its string form.
        Logger2.logDebug(TAG, "Stored data for widgetId: " + widgetId + ", data: " + complicationData);
    }

    public final synchronized void removeData(int widgetId) {
        ComplicationPreviewWidgetData complicationWidgetData;
        ConcurrentHashMap<Integer, ComplicationPreviewWidgetData> concurrentHashMap = widgetDataMap;
        complicationWidgetData = concurrentHashMap.remove(Integer.valueOf(widgetId));
        Logger2.logDebug(TAG, "Removed data for widgetId: " + widgetId);
    }
}
