/*
 * Matches an active notification only when it is in the SHARE_GROUP group and carries the
 * group_reminder_summary_notification tag, which is how removeSummaryIfOnlyOne finds the posted
 * summary; a missing Notification fails the test.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import java.util.function.Predicate;

public final class GroupSummaryPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        StatusBarNotification statusBarNotification = (StatusBarNotification) obj;
        Notification notification = statusBarNotification.getNotification();
        return notification != null && "com.samsung.android.app.reminder.notification.SHARE_GROUP".equals(notification.getGroup()) && "group_reminder_summary_notification".equals(statusBarNotification.getTag());
    }
}
