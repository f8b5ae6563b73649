/*
 * Responds to power-save, GPS provider, and time or time zone broadcasts. It either reloads or
 * refreshes the main list presenter, or updates time formatting and the list display. The activity
 * and presenter are held only through weak references, so the receiver does not keep them alive.
 * Every use re-reads a reference that may already be cleared.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;


import java.lang.ref.WeakReference;
import java.util.Optional;

import timeformat.TimeFormatUtils;

import app.log2.AppLogger;

public final class MainListBroadcastReceiver2 extends BroadcastReceiver {
    public final WeakReference activityRef;
    public final WeakReference presenterRef;

    public MainListBroadcastReceiver2(MainListActivity mainListActivity, MainListPresenter mainListPresenter) {
        this.activityRef = new WeakReference(mainListActivity);
        this.presenterRef = new WeakReference(mainListPresenter);
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // Logs the action, whether it arrived on the main looper, and the current activity, which
        // is null once it is gone.
        String action = intent.getAction();
        StringBuilder builder = new StringBuilder("onReceive ").append(action).append(" ");
        builder.append(Looper.myLooper() == Looper.getMainLooper());
        builder.append(" ");
        builder.append(this.activityRef.get());
        AppLogger.logInfo("MainListActivity", builder.toString());
        // Presenter work goes through WeakRefUnwrapFunction inside an Optional, so the consumer
        // runs only when that mapping yields a non-null value.
        if (TextUtils.equals("android.os.action.POWER_SAVE_MODE_CHANGED", action)) {
            Optional.ofNullable(this.presenterRef).map(new WeakRefUnwrapFunction()).ifPresent(new ReloadConsumer());
        } else if (TextUtils.equals("android.location.PROVIDERS_CHANGED", action) && TextUtils.equals("gps", intent.getStringExtra("android.location.extra.PROVIDER_NAME"))) {
            Optional.ofNullable(this.presenterRef).map(new WeakRefUnwrapFunction()).ifPresent(new RefreshDataConsumer());
        } else if (TextUtils.equals("android.intent.action.TIME_SET", action) || TextUtils.equals("android.intent.action.TIMEZONE_CHANGED", action)) {
            // The live activity is preferred over the receiver's context for updating time
            // settings. The list fragment is refreshed only if the activity is still a
            // MainListActivity with a non-null listFragment.
            if (this.activityRef.get() != null) {
                context = (Context) this.activityRef.get();
            }
            TimeFormatUtils.updateTimeSettings(context, false);
            Object obj = this.activityRef.get();
            if (obj instanceof MainListActivity) {
                MainListFragment mainListFragment = ((MainListActivity) obj).listFragment;
                if (mainListFragment != null) {
                    mainListFragment.onDisplayStateChanged();
                }
            }
        }
    }
}
