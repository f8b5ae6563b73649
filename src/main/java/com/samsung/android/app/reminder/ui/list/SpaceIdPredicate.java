/*
 * Predicate that keeps reminders whose space ID equals the stored one. TextUtils.equals treats two
 * nulls as equal, so a null target matches reminders with a null space ID.
 */
package com.samsung.android.app.reminder.ui.list;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class SpaceIdPredicate implements Predicate {
    public final String targetSpaceId;

    public SpaceIdPredicate(String str) {
        this.targetSpaceId = str;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        String spaceId = ((Reminder) obj).getSpaceId();
        return TextUtils.equals(this.targetSpaceId, spaceId);
    }
}
