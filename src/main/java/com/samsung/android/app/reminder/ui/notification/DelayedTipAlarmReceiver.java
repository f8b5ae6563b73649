/*
 * Handles a delayed alarm broadcast: when the intent carries the welcome-alarm action, it calls
 * EntryPointLocator.notifyWelcome with the context and true. Any other action is ignored, and a
 * null intent only logs an error.
 */
package com.samsung.android.app.reminder.ui.notification;

import app.entry.EntryPointLocator;

import app.log2.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DelayedTipAlarmReceiver
        extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            Logger2.logError("DelayedTipAlarmReceiver", "intent is null");
            return;
        }
        if ("com.samsung.android.app.reminder.action.MERIDIAN_WELCOME_ALARM".equals(intent.getAction())) {
            Logger2.logInfo("DelayedTipAlarmReceiver", "ACTION_EVENT_MERIDIAN_WELCOME_ALARM");

            EntryPointLocator.notifyWelcome(context, true);
        }
    }
}
