/*
 * When the auto-sync prompt is cancelled, stores false under the prompt's preference flag and
 * takes the delegate out of its refreshing state.
 */
package app.refresh;

import android.content.DialogInterface;

import app.sync.GarroVoUtils;

public final class AutoSyncCancelListener implements DialogInterface.OnCancelListener {
    public final RefreshDelegate delegate;

    public AutoSyncCancelListener(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        GarroVoUtils
                .getCommonPreferences(delegate.context)
                .edit().putBoolean("need_to_show_turn_on_auto_sync_popup", false).apply();
        // No sync starts on this path, so the refresh the user pulled has to be ended here.
        delegate.setRefreshingState(false);
    }
}
