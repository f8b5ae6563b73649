/*
 * Tests an int against one stored StatusBarNotification. A null notification, or one with id 7,
 * never matches. A tagged notification matches when its tag contains
 * NotificationUtils.wrapInBrackets of the value's decimal text, so 42 looks for
 * wrapInBrackets("42"). An untagged notification matches when its id equals the value.
 */
package com.samsung.android.app.reminder.base.utils;

import android.service.notification.StatusBarNotification;

import java.util.function.IntPredicate;

public final class NotificationIdFilter implements IntPredicate {
    public final StatusBarNotification notification;

    public NotificationIdFilter(StatusBarNotification statusBarNotification) {
        this.notification = statusBarNotification;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i10) {
        StatusBarNotification statusBarNotification = this.notification;
        if (statusBarNotification == null || statusBarNotification.getId() == 7) {
            return false;
        }
        if (statusBarNotification.getTag() != null) {
            return statusBarNotification.getTag().contains(NotificationUtils.wrapInBrackets(Integer.toString(i10)));
        }
        return statusBarNotification.getId() == i10;
    }
}
