package com.samsung.android.app.reminder.ui.list.main;

import androidx.appcompat.app.ActionBar;

import java.util.function.Consumer;

/**
 * Shows the welcome screen's up button, which dismisses it (TodoWelcomeActivity handles home with
 * result 0).
 */
public final class TodoWelcomeDismissConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        ((ActionBar) obj).setDisplayHomeAsUpEnabled(true);
    }
}
