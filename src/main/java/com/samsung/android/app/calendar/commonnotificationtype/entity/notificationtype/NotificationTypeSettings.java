/*
 * Entry point for the notification type settings screen; init() passes straight to a presenter,
 * which must be set through the setter before init() is called.
 */
package com.samsung.android.app.calendar.commonnotificationtype.entity.notificationtype;

public class NotificationTypeSettings {
    /**
     * Set only through the setter; init() dereferences it without a null check.
     */
    private NotificationTypeSettingsPresenter mNotificationTypeSettingsPresenter;

    public void init() {
        mNotificationTypeSettingsPresenter.init();
    }

    public void setNotificationTypeSettingsPresenter(NotificationTypeSettingsPresenter notificationTypeSettingsPresenter) {
        mNotificationTypeSettingsPresenter = notificationTypeSettingsPresenter;
    }
}
