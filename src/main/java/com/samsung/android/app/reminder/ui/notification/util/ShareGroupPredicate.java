/*
 * Matches active notifications in the SHARE_GROUP group with no tag check; createSummaryBuilder
 * posts the summary only when none match, so it appears alongside the group's first notification.
 */
package com.samsung.android.app.reminder.ui.notification.util;

import android.service.notification.StatusBarNotification;

import java.util.function.Predicate;

public final class ShareGroupPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        StatusBarNotification statusBarNotification = (StatusBarNotification) obj;
        return statusBarNotification.getNotification() != null && "com.samsung.android.app.reminder.notification.SHARE_GROUP".equals(statusBarNotification.getNotification().getGroup());
    }
}
