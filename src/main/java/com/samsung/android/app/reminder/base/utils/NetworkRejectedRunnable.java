/*
 * Records that network use was rejected by writing the create-dialog, network-notice and
 * legal-notice flags as false, then runs an optional follow-up. The log text reuses the
 * "doOnNetworkAllowed" prefix, followed by onRejected.
 */
package com.samsung.android.app.reminder.base.utils;

import android.content.Context;

import app.log2.AppLogger;

public final class NetworkRejectedRunnable implements Runnable {
    public final Context context;
    public final Runnable onRejected;

    public NetworkRejectedRunnable(Context context, Runnable runnable) {
        this.context = context;
        this.onRejected = runnable;
    }

    @Override
    public final void run() {
        Context context = this.context;
        Runnable runnable = this.onRejected;
        AppLogger.info("InformationSecurity", "doOnNetworkAllowed onRejected");
        PreferenceUtils.putBoolean2(context, "preferences_create_network_dialog", false);
        PreferenceUtils.putBoolean2(context, "preferences_agree_network_notice", false);
        PreferenceUtils.putBoolean2(context, "preferences_agree_legal_notice", false);
        // A null follow-up is allowed, and the three preferences are still written in that case.
        if (runnable != null) {
            runnable.run();
        }
    }
}
