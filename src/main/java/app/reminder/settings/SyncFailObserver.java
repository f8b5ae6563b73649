/*
 * Content observer that, on any change, asks the provider for the sync status. When the fail
 * reason matches GDPR_BLOCK, it posts a ShowSyncDialogTask to the helper's mainHandler.
 */
package app.reminder.settings;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;

import app.log2.Logger2;

import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;
import com.samsung.android.app.reminder.data.sync.model.SyncFailReason;

public final class SyncFailObserver extends ContentObserver {
    public final SyncSettingsPresenter presenter;

    public SyncFailObserver(SyncSettingsPresenter presenter, Handler handler) {
        super(handler);
        this.presenter = presenter;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        SyncSettingsPresenter presenter = this.presenter;

        BaseBundle result = ReminderSyncUtils.callProvider(presenter.context, "get_sync_status", null);
        // A null bundle counts as reason code 0.
        int failedReasonCode = result != null ? result.getInt("sync_fail_reason", 0) : 0;
        // The match compares against the enum's ordinal, so reordering SyncFailReason changes
        // which stored code opens the dialog.
        if (failedReasonCode == SyncFailReason.GDPR_BLOCK.ordinal()) {
            Logger2.logDebug("SettingsPresenter", "Fail reason FAILED_GDPR");
            SyncSettingsHelper helper = presenter.view.syncHelper;
            helper.mainHandler.post(new ShowSyncDialogTask(helper));
        }
    }
}
