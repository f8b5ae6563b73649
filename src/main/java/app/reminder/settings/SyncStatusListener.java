/*
 * Turns sync status changes into two tasks posted to the helper's mainHandler: a sync switch
 * refresh followed by a ViewAnimRunnable.
 */
package app.reminder.settings;

import android.content.SyncStatusObserver;
import android.os.Handler;

import app.list.category.ViewAnimRunnable;

import app.prefs2.DebugLog;

import java.lang.ref.WeakReference;

public final class SyncStatusListener implements SyncStatusObserver {
    /**
     * Held weakly so the listener does not keep the helper alive. Once the helper is collected,
     * status changes are ignored.
     */
    public WeakReference presenterRef;

    @Override
    public final void onStatusChanged(final int state) {
        if (presenterRef != null) {
            DebugLog.logInt(state, "onStatusChanged : ", "SyncSettingsHelper");
            SyncSettingsHelper helper = (SyncSettingsHelper) presenterRef.get();
            if (helper != null) {
                Handler handler = helper.mainHandler;
                handler.post(new PresenterRunnable(helper, 0));
                // The handler runs the two tasks in the order they were posted.
                handler.post(new ViewAnimRunnable(helper, 1));
            }
        }
    }
}
