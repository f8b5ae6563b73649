/*
 * Decides whether the main screen shows the network dialog: only when FeatureUtils2.isChina() is
 * true and the common preference network_dialog_shown_main is not yet true.
 */
package com.samsung.android.app.reminder.base.utils;

import androidx.fragment.app.FragmentActivity;

import app.sync.GarroVoUtils;

public abstract class FeedbackState {
    public static final boolean shouldShowNetworkDialog(FragmentActivity activity) {
        return FeatureUtils2.isChina() && !GarroVoUtils.getCommonPreferences(activity.getApplicationContext()).getBoolean("network_dialog_shown_main", false);
    }
}
