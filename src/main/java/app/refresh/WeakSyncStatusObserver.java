/*
 * Reacts to system sync status changes by posting the delegate's updateRefreshState to the refresh
 * layout's view. The delegate is held weakly, and nothing happens if it or its layout is gone.
 */
package app.refresh;

import android.content.SyncStatusObserver;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.log2.AppLogger;

public final class WeakSyncStatusObserver implements SyncStatusObserver {
    public final WeakReference<RefreshDelegate> ref;

    public WeakSyncStatusObserver(RefreshDelegate delegate) {
        this.ref = new WeakReference<>(delegate);
    }

    @Override
    public final void onStatusChanged(int which) {
        RefreshDelegate delegate = ref == null ? null : ref.get();
        AppLogger.logInfo("RefreshDelegate",
                "syncSwitch updated " + which + " "
                        + Objects.nonNull(delegate));
        if (delegate != null) {
            View view = delegate.refreshLayout;
            if (view != null) {
                // Posting hands the update to the view's thread, because status callbacks can
                // arrive on other threads.
                view.post(delegate::updateRefreshState);
            }
        }
    }
}
