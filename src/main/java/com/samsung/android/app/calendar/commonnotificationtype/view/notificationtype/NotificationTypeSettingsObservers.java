/*
 * Keeps one holder of launch ringtone and launch sound observers per Context in a static
 * WeakHashMap. getInstance creates a holder on first use and returns the same one afterwards.
 * removeInstance drops the holder and clears its observers. Map access is synchronized on the map,
 * while the observer fields are read and written without a lock.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype;

import reactive.core.Observer;

import android.content.Context;

import java.util.Optional;
import java.util.WeakHashMap;

public class NotificationTypeSettingsObservers {
    private static final WeakHashMap<Context, NotificationTypeSettingsObservers> sInstances = new WeakHashMap<>();
    private Observer mLaunchNotificationRingtoneObserver;
    private Observer mLaunchNotificationSoundObserver;

    /**
     * Called by removeInstance, so a holder still referenced elsewhere stops handing out the old
     * observers.
     */
    private void clear() {
        this.mLaunchNotificationSoundObserver = null;
        this.mLaunchNotificationRingtoneObserver = null;
    }

    public static NotificationTypeSettingsObservers getInstance(Context context) {
        WeakHashMap<Context, NotificationTypeSettingsObservers> weakHashMap = sInstances;
        synchronized (weakHashMap) {
            NotificationTypeSettingsObservers notificationTypeSettingsObservers = weakHashMap.get(context);
            if (notificationTypeSettingsObservers == null) {
                notificationTypeSettingsObservers = new NotificationTypeSettingsObservers();
                weakHashMap.put(context, notificationTypeSettingsObservers);
            }
            return notificationTypeSettingsObservers;
        }
    }

    public static void removeInstance(Context context) {
        WeakHashMap<Context, NotificationTypeSettingsObservers> weakHashMap = sInstances;
        synchronized (weakHashMap) {
            NotificationTypeSettingsObservers remove = weakHashMap.remove(context);
            if (remove != null) {
                remove.clear();
            }
        }
    }

    /**
     * Empty until the matching setter runs, and empty again after removeInstance clears the
     * holder.
     */
    public Optional<Observer> getLaunchNotificationRingtoneObserver() {
        return Optional.ofNullable(this.mLaunchNotificationRingtoneObserver);
    }

    public Optional<Observer> getLaunchNotificationSoundObserver() {
        return Optional.ofNullable(this.mLaunchNotificationSoundObserver);
    }

    public void setLaunchNotificationRingtoneObserver(Observer observer) {
        this.mLaunchNotificationRingtoneObserver = observer;
    }

    public void setLaunchNotificationSoundObserver(Observer observer) {
        this.mLaunchNotificationSoundObserver = observer;
    }
}
