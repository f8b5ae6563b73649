/*
 * Consumer that takes a FragmentActivity and passes it, the stored intent and the constant 70001
 * to PlaceUtils.startActivityForResultSafely. It does nothing if that activity is finishing or
 * already destroyed.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.function.Consumer;

import app.widget.category.PlaceUtils;

public final class IntentLauncher implements Consumer {
    public final Intent intent;

    public IntentLauncher(Intent intent) {
        this.intent = intent;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Activity activity = (FragmentActivity) obj;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        PlaceUtils.startActivityForResultSafely(activity, this.intent, 70001);
    }
}
