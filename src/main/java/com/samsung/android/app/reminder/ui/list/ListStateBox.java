package com.samsung.android.app.reminder.ui.list;

/**
 * Mutable holder whose viewModel field stays null until code assigns it.
 */
public final class ListStateBox {
    public com.samsung.android.app.reminder.ui.list.main.ActivityHolder viewModel;
}
