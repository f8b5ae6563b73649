/*
 * Wraps an intent and request code as a Consumer. Given an Activity, it starts the intent through
 * ActivityLauncher.startPopOverWithGravity. The accepted object must be an Activity, or the cast
 * throws ClassCastException.
 */
package com.samsung.android.app.reminder.ui.list;

import android.app.Activity;
import android.content.Intent;

import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import java.util.function.Consumer;

public final class ActivityIntentLauncher implements Consumer {
    public final Intent intent;
    public final int requestCode;

    public ActivityIntentLauncher(int i, Intent intent) {
        this.intent = intent;
        this.requestCode = i;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Intent intent = this.intent;
        int i = this.requestCode;
        ActivityLauncher.startPopOverWithGravity((Activity) obj, intent, i);
    }
}
