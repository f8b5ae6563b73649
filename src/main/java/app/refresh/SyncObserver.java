/*
 * Content observer tied to one cloud refreshable. On any change notification it re-reads the sync
 * state, stores it on the refreshable and reports it to the delegate, the same steps
 * startListening takes after registering. The URI and self-change flag are passed to super but not
 * otherwise inspected.
 */
package app.refresh;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.samsung.android.app.reminder.base.constant.DataConstants;

public final class SyncObserver extends ContentObserver {

    public final SamsungCloudRefreshable refreshable;

    public SyncObserver(SamsungCloudRefreshable samsungCloudRefreshable, Handler handler) {
        super(handler);
        this.refreshable = samsungCloudRefreshable;
    }

    @Override
    public final void onChange(boolean z, Uri uri) {
        super.onChange(z, uri);
        SamsungCloudRefreshable samsungCloudRefreshable = this.refreshable;
        DataConstants.SyncState readSyncState = samsungCloudRefreshable.readSyncState();
        samsungCloudRefreshable.syncState = readSyncState;
        samsungCloudRefreshable.delegate.onChangeSyncState(samsungCloudRefreshable, readSyncState);
    }
}
