/*
 * Handles the button that accepts the auto-sync prompt. It switches on each sync layer that is
 * off, then starts a refresh through the delegate. Three independent checks run in turn: GarroVo
 * sync when a graph account exists, the account sync status when isSamsungAccountLoggedIn holds,
 * and the system master sync. Each check writes only when its setting is off.
 */
package app.refresh;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;

import app.alarm.AccountUtils;
import app.log2.AppLogger;

public final class EnableAutoSyncListener implements DialogInterface.OnClickListener {
    public final RefreshDelegate delegate;

    public EnableAutoSyncListener(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppLogger.logInfo("RefreshDelegate", "turn on auto sync");

        Context context = delegate.context;
        if (AccountUtils.hasGraphAccount(context) && !ReminderSyncUtils.isGarroVoEnabled(context)) {
            AppLogger.logInfo("RefreshDelegate", "setGarroVoEnable");
            ReminderSyncUtils.setGarroVoEnabled(context, true);
        }

        if (AccountUtils.isSamsungAccountLoggedIn(context) && !ReminderSyncUtils.isSyncEnabled(context)) {
            AppLogger.logInfo("RefreshDelegate", "setSyncEnable");
            Bundle extra = new Bundle();
            extra.putBoolean("sync_enabled", true);
            // The sync status is changed through a provider call, with the flag passed in a
            // Bundle.
            ReminderSyncUtils.callProvider(context, "set_sync_status", extra);
        }

        if (!FeatureUtils2.isSyncEnabled(context)) {
            AppLogger.logInfo("RefreshDelegate", "setMasterSyncAutomatically");
            ContentResolver.setMasterSyncAutomatically(true);
        }

        // Restores the refreshing state only when a user pull was already under way, before
        // onRefresh starts the sync.
        if (delegate.refreshing) {
            delegate.setRefreshingState(true);
        }

        // Runs even when no switch changed, so accepting always leads to a refresh attempt.
        delegate.onRefresh();
    }
}
