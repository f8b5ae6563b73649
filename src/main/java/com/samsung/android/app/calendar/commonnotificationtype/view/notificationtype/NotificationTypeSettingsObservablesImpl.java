/*
 * Supplies the two launch observables by storing each subscriber in the per-Context
 * NotificationTypeSettingsObservers, where it can be read back through that holder's Optional
 * getters.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype;


import reactive.core.Observable;

import android.content.Context;

import com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype.NotificationTypeSettingsObservables;

public class NotificationTypeSettingsObservablesImpl implements NotificationTypeSettingsObservables {
    private Context mContext;

    public NotificationTypeSettingsObservablesImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable getLaunchNotificationRingtoneObservable() {
        // The bound method reference calls getInstance now, so the holder is fixed when this
        // observable is created, not when it is subscribed.
        return Observable.of(NotificationTypeSettingsObservers.getInstance(this.mContext)::setLaunchNotificationRingtoneObserver);
    }

    @Override
    public Observable getLaunchNotificationSoundObservable() {
        return Observable.of(NotificationTypeSettingsObservers.getInstance(this.mContext)::setLaunchNotificationSoundObserver);
    }
}
