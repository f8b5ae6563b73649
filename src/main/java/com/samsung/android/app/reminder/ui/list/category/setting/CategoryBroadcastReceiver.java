/*
 * Receiver that logs the incoming action and then clears the group sync state for the receiving
 * context, whatever the action is.
 */
package com.samsung.android.app.reminder.ui.list.category.setting;

import app.log2.Logger2;
import app.reminder.calllog.LogUtils;

import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class CategoryBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The action is read here only for logging; clearing the sync state below does not depend
        // on it.
        String intentAction = LogUtils.getIntentAction(context, intent, "context", "intent");
        Logger2.logInfo("CategoryActivity", "onReceive action: " + intentAction);
        GroupShareUtils.clearGroupSyncState(context);
    }
}
