/*
 * Supplies the click streams the settings presenter wires to its two launch handlers.
 */
package com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype;

import reactive.core.Observable;

public interface NotificationTypeSettingsObservables {
    Observable getLaunchNotificationRingtoneObservable();

    Observable getLaunchNotificationSoundObservable();
}
