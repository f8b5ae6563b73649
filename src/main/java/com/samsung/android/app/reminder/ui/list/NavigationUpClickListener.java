package com.samsung.android.app.reminder.ui.list;

import android.view.View;

import network.ComponentBaseActivity;

/**
 * The toolbar's up arrow of a filtered list: it does what Back does there, which leaves the
 * filter and shows all reminders again.
 */
public final class NavigationUpClickListener implements View.OnClickListener {
    public final ComponentBaseActivity activity;

    public NavigationUpClickListener(ComponentBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackInvoked();
    }
}
