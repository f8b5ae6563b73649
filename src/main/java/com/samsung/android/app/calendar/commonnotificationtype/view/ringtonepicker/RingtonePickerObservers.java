/*
 * Keeps one holder of a ringtone-click observer per Context, created on first request and shared
 * by every caller that passes the same context. The WeakHashMap lets an entry go once its context
 * is no longer strongly referenced. Both map accesses synchronize on the map, so concurrent
 * callers get the same instance.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import android.content.Context;

import java.util.Optional;
import java.util.WeakHashMap;

import reactive.core.Observer;

public class RingtonePickerObservers {
    private static final WeakHashMap<Context, RingtonePickerObservers> sInstances = new WeakHashMap();
    private Observer mRingtonePickerClickedObserver;

    public static RingtonePickerObservers getInstance(Context context) {
        RingtonePickerObservers ringtonePickerObservers;
        WeakHashMap<Context, RingtonePickerObservers> weakHashMap = sInstances;
        synchronized (weakHashMap) {
            ringtonePickerObservers = weakHashMap.get(context);
            if (ringtonePickerObservers == null) {
                ringtonePickerObservers = new RingtonePickerObservers();
                weakHashMap.put(context, ringtonePickerObservers);
            }
        }
        return ringtonePickerObservers;
    }

    public static void removeInstance(Context context) {
        WeakHashMap<Context, RingtonePickerObservers> weakHashMap = sInstances;
        synchronized (weakHashMap) {
            RingtonePickerObservers remove = weakHashMap.remove(context);
            // Clearing the removed instance drops its observer even if a caller still holds that
            // instance.
            if (remove != null) {
                remove.clear();
            }
        }
    }

    public Optional<Observer> getRingtonePickerClickedObserver() {
        // Empty until setRingtonePickerClickedObserver stores an observer, and empty again after
        // removeInstance clears it.
        return Optional.ofNullable(this.mRingtonePickerClickedObserver);
    }

    public void setRingtonePickerClickedObserver(Observer observer) {
        this.mRingtonePickerClickedObserver = observer;
    }

    private void clear() {
        this.mRingtonePickerClickedObserver = null;
    }
}
