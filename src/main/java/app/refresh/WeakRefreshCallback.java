/*
 * Passes swipe-to-refresh gestures to a RefreshDelegate held only weakly, so this listener does
 * not keep the delegate reachable. Once the delegate is collected, a gesture only logs an error.
 */
package app.refresh;

import com.samsung.android.app.reminder.R;

import java.lang.ref.WeakReference;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.AppLogger;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

public final class WeakRefreshCallback implements OnRefreshListener {
    public final WeakReference<RefreshDelegate> ref;

    public WeakRefreshCallback(RefreshDelegate delegate) {
        this.ref = new WeakReference<>(delegate);
    }

    @Override
    public final void onRefresh() {
        RefreshDelegate delegate = ref != null ? ref.get() : null;
        if (delegate != null) {
            SamsungAnalyticsHelper.logEvent(delegate.context,
                    R.string.screen_reminders_list,
                    R.string.event_list_sync_timeline);

            // Marks the refresh as user-started before onRefresh runs; the auto-sync accept
            // handler checks this flag later.
            delegate.refreshing = true;
            delegate.onRefresh();
        } else {
            AppLogger.logError("RefreshDelegate", "onRefresh: ref is already free");
        }
    }
}
