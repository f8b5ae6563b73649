/*
 * Broadcast receiver that clears the group sync state on every broadcast. For the mobile-service
 * activation action, it continues the work in a coroutine on the IO dispatcher.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.log2.Logger2;
import app.reminder.calllog.LogUtils;

import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;

public final class SocialBroadcastReceiver extends BroadcastReceiver {
    public kotlinx.coroutines.Job job;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.logInfo("SocialBroadcastReceiver", "onReceive: " + LogUtils.getIntentAction(context, intent, "context", "intent"));
        GroupShareUtils.clearGroupSyncState(context);
        if ("com.samsung.android.mobileservice.ACTION_ACTIVATED".equals(intent.getAction())) {
            // goAsync keeps the broadcast active after onReceive returns. The pending result is
            // passed into the coroutine block so it can be finished there.
            final PendingResult pendingResult = goAsync();
            // The process-wide lifecycle scope lets the work run without depending on any
            // activity.
            androidx.lifecycle.LifecycleCoroutineScope scope = androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(androidx.lifecycle.ProcessLifecycleOwner.get());
            // The job is kept in a field, and each activation broadcast replaces the previous
            // reference.
            this.job = kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, SocialBroadcastReceiverOnReceive1Kt.socialSyncBlock(context, pendingResult));
        }
    }
}
