/*
 * Starts the group-share service for one space id per call, so a list of space ids can be fed to
 * it through forEach. Only a non-null intent from GroupShareIntentFactory.createSyncIntent is
 * started; empty ids and queued intents give null.
 */
package app.groupshare;

import android.content.Context;
import android.content.Intent;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

import java.util.function.Consumer;

public final class BackgroundServiceStarter implements Consumer {
    public final Context context;
    public final boolean showSharedToast;

    public BackgroundServiceStarter(Context context, boolean showSharedToast) {
        this.context = context;
        this.showSharedToast = showSharedToast;
    }

    @Override
    public final void accept(Object object) {
        boolean showSharedToast = this.showSharedToast;
        String spaceId = (String) object;
        Context context = this.context;
        Intent intent = GroupShareIntentFactory.createSyncIntent(context, spaceId, showSharedToast);
        if (intent != null) {
            try {
                context.startService(intent);
                return;
            } catch (IllegalStateException illegalStateException) {
                // When Android refuses the start from the background, the running flag that
                // enqueueIntent set to true is put back to false, so later intents are not queued
                // for a service that never started.
                GroupShareService.groupShareStateHolder.setFlag(false);
                AppLogger.logError("Group-GroupShareUtils", "Background start not allowed");
                return;
            }
        }
    }
}
