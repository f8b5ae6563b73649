/*
 * Records that the user accepted network use. It resets the network dialog setting, sets the
 * create-dialog, network-notice and legal-notice flags to true, and then runs the follow-up.
 * NetworkRejectedRunnable writes the same keys as false.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;

import app.log2.AppLogger;
import app.reminder.util.NetworkUtils;

public final class NetworkAllowedRunnable implements Runnable {
    public final Context context;
    public final Runnable onAllowed;

    public NetworkAllowedRunnable(Context context, Runnable runnable) {
        this.context = context;
        this.onAllowed = runnable;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Runnable runnable = this.onAllowed;
        AppLogger.info("InformationSecurity", "doOnNetworkAllowed onAllowed");
        NetworkUtils.resetNetworkDialogSetting(context);
        PreferenceUtils.putBoolean2(context, "preferences_create_network_dialog", true);
        PreferenceUtils.putBoolean2(context, "preferences_agree_network_notice", true);
        PreferenceUtils.putBoolean2(context, "preferences_agree_legal_notice", true);
        // The follow-up runs after the writes, so it sees the agreed state. A null runnable throws
        // here.
        runnable.run();
    }
}
