/*
 * Created view the settings presenter stores, wires and shows.
 */
package com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype;

public interface NotificationTypeSettingsView {
    NotificationTypeSettingsObservables getObservables();

    void hide();

    void invalidate();

    void show();
}
