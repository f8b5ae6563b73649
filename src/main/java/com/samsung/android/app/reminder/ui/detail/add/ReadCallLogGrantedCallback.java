/*
 * Logs that call-log read access was granted; the result list passed in is not used.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import java.util.ArrayList;

import app.log2.Logger2;
import app.permission.ReminderListCallback;

public final class ReadCallLogGrantedCallback implements ReminderListCallback {
    @Override
    public final void onResult(ArrayList arrayList) {
        Logger2.logInfo("AddViewImpl", "READ_CALL_LOG granted");
    }
}
