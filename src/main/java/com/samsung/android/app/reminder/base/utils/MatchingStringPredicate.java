package com.samsung.android.app.reminder.base.utils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.function.Predicate;

/**
 * True when the activity holds the single permission given as the string element.
 */
public final class MatchingStringPredicate implements Predicate {
    public final AppCompatActivity activity;

    public MatchingStringPredicate(AppCompatActivity componentBaseActivity) {
        this.activity = componentBaseActivity;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return PermissionUtil.hasAllPermissions(this.activity, new String[]{(String) obj});
    }
}
