package com.samsung.android.app.reminder.base.utils;

import androidx.fragment.app.FragmentActivity;

import preferences.SharedPreferenceProvider;

public abstract class FeedbackState {
    public static final boolean shouldShowNetworkDialog(FragmentActivity activity) {
        // Only China builds show the network dialog, and only until the shown flag is stored in
        // common preferences.
        return AccountUtils.isChina() && !SharedPreferenceProvider.getCommonPreferences(activity.getApplicationContext()).getBoolean("network_dialog_shown_main", false);
    }
}
