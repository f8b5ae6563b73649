/*
 * Supplier that tells the fragment's listHost the refresh has finished and then always returns
 * Boolean.TRUE. The listHost must be non-null when get runs.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class RefreshSupplier implements androidx.core.util.Supplier<Object> {
    public final MainListFragment presenter;

    public RefreshSupplier(MainListFragment mainListFragment) {
        this.presenter = mainListFragment;
    }

    @Override // androidx.core.util.Supplier
    public final Object get() {
        presenter.listHost.onRefreshFinished();
        return Boolean.TRUE;
    }
}
