package com.samsung.android.app.reminder.base.utils;

import androidx.fragment.app.e0_2;

import preferences.SharedPreferenceProvider;

public abstract class FeedbackState {
    public static final boolean shouldShowNetworkDialog(e0_2 activity) {
        // Only China builds show the network dialog, and only until the shown flag is stored in
        // common preferences.
        return AccountUtils.isChina() && !SharedPreferenceProvider.getCommonPreferences(activity.getApplicationContext()).getBoolean("network_dialog_shown_main", false);
    }
}
