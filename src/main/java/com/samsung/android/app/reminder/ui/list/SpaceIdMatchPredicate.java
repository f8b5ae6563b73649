/*
 * Accepts a non-null reminder whose space id equals the given one.
 */
package com.samsung.android.app.reminder.ui.list;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class SpaceIdMatchPredicate implements Predicate {
    public final String spaceId;

    public SpaceIdMatchPredicate(String str) {
        this.spaceId = str;
    }

    @Override
    public final boolean test(Object obj) {
        Reminder reminder = (Reminder) obj;
        // A null reminder is rejected instead of throwing. TextUtils.equals lets a null target id
        // match reminders whose space id is also null.
        return reminder != null && TextUtils.equals(reminder.getSpaceId(), this.spaceId);
    }
}
