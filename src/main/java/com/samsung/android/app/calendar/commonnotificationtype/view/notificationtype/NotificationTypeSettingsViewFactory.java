/*
 * Builds the presenter's view wrapper as the package-private
 * NotificationTypeSettingsViewWrapperImpl, so callers outside this package see only the interface;
 * the private constructor keeps the class static-only.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype;

import androidx.fragment.app.FragmentManager;

import com.samsung.android.app.calendar.commonnotificationtype.presenter.notificationtype.NotificationTypeSettingsViewWrapper;

public class NotificationTypeSettingsViewFactory {
    private NotificationTypeSettingsViewFactory() {
    }

    public static NotificationTypeSettingsViewWrapper newNotificationTypeSettingsViewWrapper(FragmentManager fragmentManager) {
        return new NotificationTypeSettingsViewWrapperImpl(fragmentManager);
    }
}
