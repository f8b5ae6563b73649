package com.samsung.android.app.calendar.commonlocationpicker;

public abstract class ResourceCache {
    /**
     * -1 means no colour has been cached yet.
     */
    public static int cachedColor = -1;
}
