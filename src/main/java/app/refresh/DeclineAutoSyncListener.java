/*
 * Handles the button that declines the auto-sync prompt: it stores false under the prompt flag in
 * the common preferences and sets the delegate back to not refreshing.
 */
package app.refresh;

import android.content.DialogInterface;

import app.sync.GarroVoUtils;

public final class DeclineAutoSyncListener implements DialogInterface.OnClickListener {
    public final RefreshDelegate delegate;

    public DeclineAutoSyncListener(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        GarroVoUtils
                .getCommonPreferences(delegate.context)
                .edit().putBoolean("need_to_show_turn_on_auto_sync_popup", false).apply();
        delegate.setRefreshingState(false);
    }
}
