/*
 * Sends the welcome notification with a false flag, then records in preferences that the welcome
 * was shown.
 */
package com.samsung.android.app.reminder.ui.list.main;

import android.content.Context;

import app.entry.EntryPointLocator;

public final class MeridianWelcomeRunnable implements Runnable {
    public final BaseMainListFragment presenter;

    public MeridianWelcomeRunnable(BaseMainListFragment baseMainListFragment) {
        this.presenter = baseMainListFragment;
    }

    @Override
    public final void run() {
        Context context = this.presenter.presenter.tipStore.getContext();
        EntryPointLocator.notifyWelcome(context, false);
        // apply writes asynchronously, so the flag may not yet be on disk when run returns.
        EntryPointLocator.getPreferences(context).edit().putBoolean("todo_welcome_shown_for_meridian", true).apply();
    }
}
