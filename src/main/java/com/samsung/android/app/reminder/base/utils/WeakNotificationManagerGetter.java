/*
 * Unwraps the weak NotificationManager reference in getNotificationManager's Optional chain; a
 * cleared reference gives null, which empties the Optional.
 */
package com.samsung.android.app.reminder.base.utils;

import android.app.NotificationManager;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class WeakNotificationManagerGetter implements Function {
    @Override
    public final Object apply(Object obj) {
        return (NotificationManager) ((WeakReference) obj).get();
    }
}
