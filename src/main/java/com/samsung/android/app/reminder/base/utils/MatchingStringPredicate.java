package com.samsung.android.app.reminder.base.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.function.Predicate;

/**
 * True when the single permission given as the string element was refused before, that is, the
 * activity should show a rationale for it.
 */
public final class MatchingStringPredicate implements Predicate {
    public final AppCompatActivity activity;

    public MatchingStringPredicate(AppCompatActivity componentBaseActivity) {
        this.activity = componentBaseActivity;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return ActivityCompat.shouldShowRequestPermissionRationale(this.activity, (String) obj);
    }
}
