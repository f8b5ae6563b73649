/*
 * Matches any active notification in the SHARE_GROUP group, summary included;
 * removeSummaryIfOnlyOne counts these to tell whether only the summary remains.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import java.util.function.Predicate;

public final class ShareGroupMembershipPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        Notification notification = ((StatusBarNotification) obj).getNotification();
        return notification != null && "com.samsung.android.app.reminder.notification.SHARE_GROUP".equals(notification.getGroup());
    }
}
