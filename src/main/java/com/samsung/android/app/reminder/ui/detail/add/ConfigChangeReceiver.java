/*
 * Broadcast receiver that keeps AddActivity's host-split flag in step with incoming intents. It
 * logs the action and the flag, then asks the activity to switch to split detail if needed.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log2.Logger2;

public final class ConfigChangeReceiver extends BroadcastReceiver {
    public final AddActivity activity;

    public ConfigChangeReceiver(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AddActivity activity = this.activity;
        // The flag changes only when the extra is present. Otherwise the earlier value stays, and
        // it is still logged and used.
        if (intent != null && intent.hasExtra("is_host_split_detail")) {
            activity.hostSplit = intent.getBooleanExtra("is_host_split_detail", false);
        }
        Logger2.logInfo("AddActivity",
                new StringBuilder("configChangeReceiver action=").append(intent != null ? intent.getAction() : null)
                .append(" hostSplit=").append(activity.hostSplit).toString());
        activity.maybeSwitchToSplitDetail();
    }
}
