/*
 * Accepts a reminder whose uuid equals the given one; two null values count as equal.
 */
package com.samsung.android.app.reminder.ui.list;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Predicate;

public final class UuidEqualsPredicate implements Predicate {
    public final String uuid;

    public UuidEqualsPredicate(String str) {
        this.uuid = str;
    }

    @Override
    public final boolean test(Object obj) {
        return TextUtils.equals(((Reminder) obj).getUuid(), this.uuid);
    }
}
