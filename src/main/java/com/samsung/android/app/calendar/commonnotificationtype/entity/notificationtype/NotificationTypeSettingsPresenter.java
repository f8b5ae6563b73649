/*
 * Contract through which the settings entry starts its presenter.
 */
package com.samsung.android.app.calendar.commonnotificationtype.entity.notificationtype;

public interface NotificationTypeSettingsPresenter {
    void init();
}
