/*
 * Reacts to content changes by asking a provider for the current sync status and the local last
 * sync time, then passes both to the presenter's fragment through onSyncStatusUpdated. The
 * observer keeps the presenter and reads its context and fragment on every onChange. The Handler
 * given to the constructor sets the thread that onChange is delivered on.
 */
package app.sync.presenter;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Handler;

import com.samsung.android.app.reminder.base.constant.DataConstants;
import com.samsung.android.app.reminder.base.utils.ReminderSyncUtils;

import java.util.List;

public final class SyncStatusObserver extends ContentObserver {

    public final SyncSettingsPresenter presenter;

    public SyncStatusObserver(SyncSettingsPresenter syncSettingsPresenter, Handler handler) {
        super(handler);
        this.presenter = syncSettingsPresenter;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange, Uri uri) {
        List entries = DataConstants.SyncState.getEntries();
        SyncSettingsPresenter presenter = this.presenter;
        Context context = presenter.context;
        // A null bundle or a missing sync_state key gives index 0, which selects the first entry.
        BaseBundle bundle = ReminderSyncUtils.callProvider(context, "get_sync_status", null);
        // The provider reports the state as an ordinal into the entries list.
        DataConstants.SyncState state = (DataConstants.SyncState) entries.get(bundle != null
                ? bundle.getInt("sync_state", 0) : 0);
        BaseBundle syncTimeBundle = ReminderSyncUtils.callProvider(context.getApplicationContext(),
                "get_local_last_sync_time", null);
        // A null bundle gives a last sync time of 0L.
        long lastSyncTime = syncTimeBundle != null
                ? syncTimeBundle.getLong("key_local_last_sync_time") : 0L;
        presenter.fragment.onSyncStatusUpdated(state, lastSyncTime);
    }
}
