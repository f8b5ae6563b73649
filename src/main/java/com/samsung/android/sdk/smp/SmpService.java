/*
 * An IntentService that rebuilds a CommonTask from each intent's extras and passes it to
 * CommonActionHandler on the service's worker thread. Intents without extras are ignored.
 */
package com.samsung.android.sdk.smp;

import task.CommonTask;

import app.smp.handler.CommonActionHandler;

import android.app.IntentService;
import android.content.Intent;

public class SmpService extends IntentService {
    public SmpService() {
        super("SmpService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            CommonActionHandler.handleAction(getApplicationContext(), CommonTask.fromBundle(intent.getExtras()));
        }
    }
}
