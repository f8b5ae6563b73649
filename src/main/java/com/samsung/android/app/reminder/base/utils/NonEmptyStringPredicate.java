/*
 * Predicate that is true only for a non-null, non-empty String; null gives false, and a non-String
 * argument throws ClassCastException.
 */
package com.samsung.android.app.reminder.base.utils;

import android.text.TextUtils;

import java.util.function.Predicate;

public final class NonEmptyStringPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return !TextUtils.isEmpty((String) obj);
    }
}
