/*
 * Consumer that re-enables the views of the AddDelegate it receives by calling
 * setViewEnabled(true); the input must be an AddDelegate.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.detail.add.AddDelegate;

import java.util.function.Consumer;

public final class EnableDetailConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        AddDelegate addDelegate = (AddDelegate) obj;
        int i = MainListActivity.DEFAULT_VALUE;
        addDelegate.setViewEnabled(true);
    }
}
