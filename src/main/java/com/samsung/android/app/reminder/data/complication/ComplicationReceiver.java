/*
 * Broadcast receiver that, on the reminder database-updated action, asks the complication
 * framework to refresh every complication served by ComplicationService, which then fetches the
 * reminder to show again. Any other action, or a null intent, is only logged.
 */
package com.samsung.android.app.reminder.data.complication;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import android.support.wearable.complications.ProviderUpdateRequester;
import kotlin.jvm.internal.Intrinsics;

public final class ComplicationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.info("ComplicationReceiver", "[onReceive] " + (intent != null ? intent.getAction() : null));

        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null,
                "com.samsung.android.app.reminder.action.DB_UPDATED")) {
            // The ComponentName needs a non-null context; checkNotNull throws instead of letting a
            // null reach it.
            Intrinsics.checkNotNull(context);
            ComponentName componentName = new ComponentName(context, ComplicationService.class);
            ProviderUpdateRequester newUpdateRequester = new ProviderUpdateRequester(context, componentName);
            newUpdateRequester.requestUpdateAll();
        }
    }
}
