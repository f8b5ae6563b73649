/*
 * Holds a fixed reference to one BaseMainListFragment and adds no behaviour.
 */
package com.samsung.android.app.reminder.ui.list.main;

public final class PresenterHolder {
    public final BaseMainListFragment presenter;

    public PresenterHolder(BaseMainListFragment baseMainListFragment) {
        this.presenter = baseMainListFragment;
    }
}
