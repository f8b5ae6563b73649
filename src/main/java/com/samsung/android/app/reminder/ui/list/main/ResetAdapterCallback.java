/*
 * Kotlin no-argument callback that turns off expanded title mode on the fragment's list host and
 * returns Unit; the host must be an AppBarListActivity.
 */
package com.samsung.android.app.reminder.ui.list.main;

import com.samsung.android.app.reminder.ui.list.AppBarListActivity;

public final class ResetAdapterCallback implements kotlin.jvm.functions.Function0<Object> {
    public final MainListFragment fragment;

    public ResetAdapterCallback(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object invoke() {
        ((AppBarListActivity) this.fragment.listHost).setExpandedTitleMode(false);
        return kotlin.Unit.INSTANCE;
    }
}
