/*
 * Supplier action that first announces an accessibility label built with
 * OptionLabelFunction(true), then turns pin favorites on on the fragment through
 * setPinFavorites(true).
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.core.util.Supplier;

import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2;

public final class EnableGroupViewAction implements Supplier {
    public final MainListFragment fragment;

    public EnableGroupViewAction(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.fragment;
        AccessibilityUtils2.announce(mainListFragment.getContext(), new OptionLabelFunction(true));
        mainListFragment.setPinFavorites(true);
        // The TRUE result is fixed and does not depend on whether the setting actually changed.
        return Boolean.TRUE;
    }
}
