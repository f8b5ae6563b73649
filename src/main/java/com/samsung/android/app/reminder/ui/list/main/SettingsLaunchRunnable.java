/*
 * Opens settings from the list. It registers a Graph account checker when no such account exists,
 * logs an analytics event, then starts SettingsActivity as a pop-over for a result.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.alarm.AccountUtils;
import app.analytics.SamsungAnalyticsHelper;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;

public final class SettingsLaunchRunnable implements Runnable {
    public final FragmentActivity activity;
    public final MainListFragment fragment;

    public SettingsLaunchRunnable(MainListFragment mainListFragment, FragmentActivity fragmentActivity) {
        this.fragment = mainListFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        FragmentActivity fragmentActivity = this.activity;
        // The checker is registered on the presenter's view, which must be a BaseMainListFragment.
        if (!AccountUtils.hasGraphAccount(fragmentActivity)) {
            ((BaseMainListFragment) this.fragment.presenter.getView()).registerGraphAccountChecker();
        }
        SamsungAnalyticsHelper.logEvent(fragmentActivity, this.fragment.getScreenId(), R.string.screen_settings);
        // Request code 20004 identifies this result when the activity returns.
        this.fragment.startPopOverActivityForResult(20004, new Intent(fragmentActivity, SettingsActivity.class));
    }
}
