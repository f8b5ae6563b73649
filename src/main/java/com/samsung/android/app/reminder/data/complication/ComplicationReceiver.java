package com.samsung.android.app.reminder.data.complication;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import logging.Logger;

import e.f.a.e_2;

public final class ComplicationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        Logger.info("ComplicationReceiver", "[onReceive] " + (intent != null ? intent.getAction() : null));

        // Only the DB_UPDATED action triggers a refresh; a null intent compares as a null action
        // and is ignored.
        if (e_2.a(intent != null ? intent.getAction() : null,
                "com.samsung.android.app.reminder.action.DB_UPDATED")) {
            e_2.b(context);
            ComponentName componentName = new ComponentName(context, ComplicationService.class);
            // Asks for new data for every complication served by ComplicationService, so each one
            // calls d() again.
            a.a.a.i.e_2 newUpdateRequester = new a.a.a.i.e_2(context, componentName);
            newUpdateRequester.a();
        }
    }
}
