/*
 * Shell that reports, through an observable, when the settings view exists.
 */
package com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype;

import reactive.core.Observable;

public interface NotificationTypeSettingsViewWrapper {
    Observable getViewCreatedObservable();

    void hide();

    void invalidate();

    void show();
}
